package com.lanvevel.ambulacesound;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Opening screen; it moves on to MainActivity through SplashAdListener or DelayedStartThread.
 */
public class SplashActivity extends AppCompatActivity {
    //the interstitial variable
    private InterstitialAd interstitialAd;

    private int splashDelay = 5000;

    //ad request
    AdRequest adRequest;

    /**
     * Left empty so the back button does nothing on the splash screen.
     */
    @Override
    public void onBackPressed() {
        //consume the back button, since this is the opening splash then don't allow back button
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starts);

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(adRequest);

        // The listener decides when to leave this screen, so it must be set for navigation to
        // happen at all.
        interstitialAd.setAdListener(new SplashAdListener(this));
    }

    /**
     * Does nothing when the ad is not ready, and the screen stays open.
     */
    public void showInterstitial() {
        //show the interstitial ad if it has loaded
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
