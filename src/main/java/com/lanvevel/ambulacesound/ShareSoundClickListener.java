/*
 * Writes the current page's sound to a fixed file on external storage, then offers it through a
 * chooser so another app can receive it. The file is passed as a FileProvider content URI with a
 * read grant, so the receiving app reads it through that grant rather than by a file path. Every
 * share overwrites the same sound.mp3, whichever page it came from.
 */
package com.lanvevel.ambulacesound;

import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ShareSoundClickListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ShareSoundClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //allow a user to share the current sound to any app which will accept the sharing - create the file, then create the share intent and let the user choose
        try {
            InputStream inputStream = activity.getResources()
                    .openRawResource(activity.soundResources[activity.viewPager.getCurrentItem()]);

            int size = inputStream.available();
            Log.e("size", "" + size);
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // Unlike the save path, this one ends in a slash and has no app folder, so the file is
            // the external storage root plus "/media/audio/sound.mp3".
            String torepo = Environment.getExternalStorageDirectory() + "/media/audio/";
            String fileName = "sound.mp3";
            if (!new File(torepo).exists()) {
                Log.e("file", "Not Exist");
                new File(torepo).mkdirs();
            }

            // try-with-resources closes the stream before the outer catch sees any write failure.
            try (FileOutputStream fos = new FileOutputStream(torepo + fileName)) {
                Log.e("size", "" + size);
                fos.write(buffer);
                fos.flush();
            }

            //updating mediascanner after saving
            activity.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .parse("file://" + torepo + fileName)));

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

            // The authority must match a FileProvider that the app declares for this package, and
            // that provider's paths must cover the file's folder, or getUriForFile throws.
            Uri soundUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", ringtone);
            //set up the share intent
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Lets the chosen app read the content URI, which it could not open without this
            // grant.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("audio/mp3");
            shareIntent.putExtra(Intent.EXTRA_STREAM, soundUri);
            // The chooser asks the user to pick the target each time instead of using a remembered
            // default.
            activity.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));

        } catch (IOException e) {
            // Only IOException is handled here, and the user sees a toast.
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Could not share the sound", Toast.LENGTH_LONG).show();
        }
    }
}
