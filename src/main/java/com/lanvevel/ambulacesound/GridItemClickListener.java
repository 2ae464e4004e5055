/*
 * Opens ImageViewActivity for the tapped grid cell and finishes MainActivity.
 */
package com.lanvevel.ambulacesound;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    GridItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //open the view activity for the clicked item
        Intent goToDetails = new Intent(activity.getApplicationContext(), ImageViewActivity.class);
        // The position becomes the "app" extra, which ImageViewActivity uses as both its first
        // page and its index into soundResources, so it must stay below 24.
        goToDetails.putExtra("app", position);
        activity.startActivity(goToDetails);
        activity.finish();
    }
}
