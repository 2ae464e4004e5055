package com.lanvevel.ambulacesound;

import android.support.v7.a.o;
import android.view.View;

/**
 * Closes the dialog and leaves the activity open.
 */
class CancelClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final o dialog;

    CancelClickListener(MainActivity activity, o dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
