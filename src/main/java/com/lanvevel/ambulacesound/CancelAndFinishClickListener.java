/*
 * Closes a dialog and then finishes the MainActivity that owns it, for a dialog button that should
 * leave the screen as well.
 */
package com.lanvevel.ambulacesound;

import android.support.v7.app.AppCompatDialog;
import android.view.View;

class CancelAndFinishClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final AppCompatDialog dialog;

    CancelAndFinishClickListener(MainActivity activity, AppCompatDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.finish();
    }
}
