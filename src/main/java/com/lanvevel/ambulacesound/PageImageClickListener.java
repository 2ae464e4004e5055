package com.lanvevel.ambulacesound;

import android.view.View;

/**
 * Attached to each picture so taps on it do nothing.
 */
class PageImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter pagerAdapter;

    PageImageClickListener(ImagePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        //nothing should happen if the user clicks on the main picture
    }
}
