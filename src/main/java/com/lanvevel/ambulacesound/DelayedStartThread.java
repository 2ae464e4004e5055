/*
 * Waits one second on a background thread, then opens MainActivity and finishes the splash
 * activity; SplashAdListener starts it when the splash ad fails to load.
 */
package com.lanvevel.ambulacesound;

import android.content.Intent;

class DelayedStartThread extends Thread {
    final SplashAdListener listener;

    DelayedStartThread(SplashAdListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // If the sleep is interrupted, the jump to MainActivity is skipped and the splash
            // screen stays open.
            sleep(1000);
            //continue to the titles screen
            Intent titleActivityIntent = new Intent(listener.activity, MainActivity.class);
            listener.activity.startActivity(titleActivityIntent);
            listener.activity.finish();

        } catch (InterruptedException e) {
        }
    }
}
