package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener, with the callbacks under the names the app gives them.
 */
public abstract class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad was loaded. */
    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
