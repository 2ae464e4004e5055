package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request; there is no ad network here.
 */
public class AdRequest {
    /** The error code that a load reports: no ad was had. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
