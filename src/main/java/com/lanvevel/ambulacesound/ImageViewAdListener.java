/*
 * After the interstitial shown on a back press is closed, opens MainActivity and finishes the
 * image screen, completing the back navigation that ImageViewActivity handed over to the ad.
 */
package com.lanvevel.ambulacesound;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class ImageViewAdListener extends AdListener {
    final ImageViewActivity activity;

    ImageViewAdListener(ImageViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        //bring up the title screen
        Intent titleActivityIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(titleActivityIntent);
        activity.finish();
    }
}
