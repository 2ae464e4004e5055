/*
 * Copies the current page's raw sound to a file on external storage, tells the media scanner about
 * it and shows a toast with the outcome. The page index picks both the resource and the file name.
 * Saving the same page again overwrites the same file, and different pages never share a file. Any
 * exception along the way is caught and reported as a failed save.
 */
package com.lanvevel.ambulacesound;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class SaveSoundClickListener implements View.OnClickListener {
    final ImageViewActivity activity;

    SaveSoundClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ShowToast")
    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void onClick(View view) {
        //save the current sound to external storage
        try {
            // The pager index is the same index used into soundResources when playing, so the
            // saved file matches the sound for that page.
            InputStream inputStream = activity.getResources()
                    .openRawResource(activity.soundResources[activity.viewPager.getCurrentItem()]);

            int size = inputStream.available();
            Log.e("size", "" + size);
            // The whole resource is held in memory at once, in a buffer sized by available().
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // Example: on page 3 the folder is the external storage root plus "/media/audio/" plus
            // the app name, and the file is sound3.mp3.
            String torepo = Environment.getExternalStorageDirectory() + "/media/audio" + activity.folderName;
            String fileName = "sound" + activity.viewPager.getCurrentItem() + ".mp3";
            if (!new File(torepo).exists()) {
                Log.e("file", "Not Exist");
                // Also creates any missing parent folders.
                new File(torepo).mkdirs();
            }

            // try-with-resources closes the stream even if the write fails, before the outer catch
            // runs.
            try (FileOutputStream fos = new FileOutputStream(torepo + "/" + fileName)) {
                Log.e("size", "" + size);
                fos.write(buffer);
                fos.flush();
            }

            //updating mediascanner after saving
            activity.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .parse("file://" + torepo + "/" + fileName)));

            // creating a file
            File ringtone = new File(torepo, fileName);
            //set some tags
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, ringtone.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, "MI");
            values.put(MediaStore.MediaColumns.SIZE, 203);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, "MI");
            values.put(MediaStore.Audio.Media.DURATION, 230);
            Log.e("ringType", "" + RingtoneManager.TYPE_RINGTONE);
            values.put("" + RingtoneManager.TYPE_RINGTONE, true);
            activity.getContentResolver();
            Toast.makeText(activity.getApplicationContext(), "Saved in /media/audio/ storage ", 3000).show();
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Could not save the sound", Toast.LENGTH_LONG).show();
        }
    }
}
