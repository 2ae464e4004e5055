package com.lanvevel.ambulacesound;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Moves the splash screen on to MainActivity, waiting about a second if the ad fails to load.
 */
class SplashAdListener extends AdListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        //go to the titles screen
        Intent titleActivityIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(titleActivityIntent);
        activity.finish();
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        //if the ad fails to load, delay the main screen for a second then start it
        DelayedStartThread delayThread = new DelayedStartThread(this);
        delayThread.start();
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitial();
    }
}
