/*
 * Keeps the playing sound matched to the visible page. On each scroll callback it stops
 * SoundService, points currentSound at the pager's current item and starts the service again.
 */
package com.lanvevel.ambulacesound;

import android.content.Intent;
import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageViewActivity activity;

    PageChangeListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.currentPage = position;
        activity.stopService(new Intent(activity, SoundService.class));
        // Uses the pager's selected item rather than the scrolled position, so during a swipe the
        // sound follows the page that is selected.
        activity.currentSound = activity.soundResources[activity.viewPager.getCurrentItem()];
        activity.startService(new Intent(activity.getApplicationContext(), SoundService.class));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
