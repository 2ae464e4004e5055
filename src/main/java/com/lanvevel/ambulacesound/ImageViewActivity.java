/*
 * Shows the chosen picture in a swipeable pager while SoundService plays the sound with the same
 * index, and adds save and share buttons and an interstitial ad on leaving. The static
 * currentSound links this screen to the service: it is set before each startService call, here and
 * in PageChangeListener, and SoundService.onStart reads it to pick what to play. The two resource
 * arrays run in parallel with 24 entries each, so one page index picks both a picture and a sound.
 * On a back press or a refused permission, the service is stopped so the sound ends with the
 * screen.
 */
package com.lanvevel.ambulacesound;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ImageViewActivity extends Activity {
    ViewPager viewPager;
    ImagePagerAdapter pagerAdapter;
    Button saveButton, shareButton;
    String folderName;
    int startPosition, currentPage;
    private InterstitialAd interstitialAd;
    /**
     * The pictures repeat: entries 11 to 20 reuse picture1 to picture10, and entries 21 to 24
     * reuse picture1 to picture4.
     */
    static int[] pictureResources = {
            R.drawable.picture1,
            R.drawable.picture2,
            R.drawable.picture3,
            R.drawable.picture4,
            R.drawable.picture5,
            R.drawable.picture6,
            R.drawable.picture7,
            R.drawable.picture8,
            R.drawable.picture9,
            R.drawable.picture10,
            R.drawable.picture1,
            R.drawable.picture2,
            R.drawable.picture3,
            R.drawable.picture4,
            R.drawable.picture5,
            R.drawable.picture6,
            R.drawable.picture7,
            R.drawable.picture8,
            R.drawable.picture9,
            R.drawable.picture10,
            R.drawable.picture1,
            R.drawable.picture2,
            R.drawable.picture3,
            R.drawable.picture4
    };
    File storageDirectory = Environment.getExternalStorageDirectory();

    final static int[] soundResources = {
            R.raw.play1,
            R.raw.play2,
            R.raw.play3,
            R.raw.play4,
            R.raw.play5,
            R.raw.play6,
            R.raw.play7,
            R.raw.play8,
            R.raw.play9,
            R.raw.play10,
            R.raw.play11,
            R.raw.play12,
            R.raw.play13,
            R.raw.play14,
            R.raw.play15,
            R.raw.play16,
            R.raw.play17,
            R.raw.play18,
            R.raw.play19,
            R.raw.play20,
            R.raw.play21,
            R.raw.play22,
            R.raw.play23,
            R.raw.play24
    };
    /**
     * Static, so SoundService can read it without holding a reference to this activity.
     */
    static int currentSound;

    @Override
    public void onBackPressed() {
        //when the phone's back button is pressed, stop the service and show the
        //interstitial if loaded, and then continue back to the title activity
        stopService(new Intent(ImageViewActivity.this, SoundService.class));
        // When the ad is shown, ImageViewAdListener.onAdClosed makes the move to MainActivity
        // instead.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            //proceed to titles screen
            Intent titleActivityIntent = new Intent(ImageViewActivity.this, MainActivity.class);
            startActivity(titleActivityIntent);
            finish();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageviewpage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later, writing to external storage for save and share needs this
            // permission at runtime; 786 is the request code that onRequestPermissionsResult
            // checks.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 786);
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new ImageViewAdListener(this));
        //sort out all of the views and page adapters
        viewPager = findViewById(R.id.viewPager);
        saveButton = findViewById(R.id.bbsave);
        shareButton = findViewById(R.id.bbshare);
        // Set by GridItemClickListener; an index outside 0 to 23 would fail on the array lookup
        // two lines below.
        startPosition = getIntent().getExtras().getInt("app");
        // Gives SaveSoundClickListener a subfolder named after the app, with a leading slash so it
        // can be appended straight onto a path.
        folderName = "/" + getResources().getString(R.string.app_name);
        // Must come before startService, since the service reads currentSound in onStart.
        currentSound = soundResources[startPosition];
        startService(new Intent(getApplicationContext(), SoundService.class));
        pagerAdapter = new ImagePagerAdapter(ImageViewActivity.this, pictureResources);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the tapped item so the visible page and the playing sound agree.
        viewPager.setCurrentItem(startPosition);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        saveButton.setOnClickListener(new SaveSoundClickListener(this));
        shareButton.setOnClickListener(new ShareSoundClickListener(this));
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other outcome, including an empty result from a cancelled request, stops the sound
        // and closes the activity.
        if (requestCode != 786 || grantResults.length == 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            stopService(new Intent(ImageViewActivity.this, SoundService.class));
            ImageViewActivity.this.finish();
        }
    }

}
