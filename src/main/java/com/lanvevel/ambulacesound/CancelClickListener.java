/*
 * Closes the dialog it was built with and nothing else, leaving MainActivity open, unlike
 * CancelAndFinishClickListener.
 */
package com.lanvevel.ambulacesound;

import android.support.v7.app.AppCompatDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final AppCompatDialog dialog;

    CancelClickListener(MainActivity activity, AppCompatDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
