/*
 * Plays one sound at a time in a started service and takes the sound from
 * ImageViewActivity.currentSound each time it is started. Phone call changes are watched for as
 * long as the service exists, so that CallStateListener can pause the player during calls.
 */
package com.lanvevel.ambulacesound;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class SoundService extends Service {
    MediaPlayer player;

    PhoneStateListener phoneListener = new CallStateListener(this);

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if(telephony != null) {
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        Log.d("SoundService", "onCreate");
    }

    @Override
    public void onDestroy() {
        Log.d("SoundService", "onDestroy");
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if(telephony != null) {
            // Unregistering stops call callbacks from reaching a destroyed service.
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        player.stop();
        player.release();
    }

    @Override
    public void onStart(Intent intent,int startid) {
        // A new player is created on every start, after the previous one is released, so the sound
        // chosen most recently is the one that plays.
        if (player != null) {
            // Releasing the old player frees its native resources before the replacement is made.
            player.release();
        }
        player = MediaPlayer.create(this, ImageViewActivity.currentSound);
        // The sound plays once rather than repeating.
        player.setLooping(false);
        Log.d("SoundService", "onStart");
        player.start();
    }

    public void pausePlayback(boolean b, boolean b1, boolean b2) {
        if (player.isPlaying()) {
            player.pause();
        }
    }
}
