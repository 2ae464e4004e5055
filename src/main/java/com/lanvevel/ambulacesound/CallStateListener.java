/*
 * Pauses the SoundService player when a call rings or is answered. SoundService registers this
 * listener for call state changes in onCreate and drops it in onDestroy. The listener reads the
 * service's player field directly, and that field stays null until the service's first onStart, so
 * each branch checks for null first.
 */
package com.lanvevel.ambulacesound;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final SoundService service;

    CallStateListener(SoundService service) {
        super();
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        //if the phone rings or a call is taken, pause the sound
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                if (service.player != null) {
                    service.pausePlayback(true, false, true);
                    if (service.player.isPlaying()) {
                        service.player.pause();
                    }
                }
                break;

            case TelephonyManager.CALL_STATE_IDLE:
                // An idle state does nothing, so a sound paused for a call is not resumed when the
                // call ends.
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (service.player != null) {
                    service.pausePlayback(true, false, true);
                    if (service.player.isPlaying()) {
                        service.player.pause();
                    }
                }
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
