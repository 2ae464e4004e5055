/*
 * Drives the app's screens and sound service in Robolectric along the user's path. The splash
 * hands off to the title grid, a tap opens the viewer at that picture, and the viewer plays,
 * swaps, saves, shares and stops the page's sound. The service plays, pauses for calls and
 * releases what it holds. Most tests reach the viewer through openViewer, which taps a grid cell
 * and answers the storage request, so they share the intent the grid builds. Sound checks rely on
 * position n playing raw resource play(n+1), as position 7 gives play8.
 */
package com.lanvevel.ambulacesound;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Used to read which services the app started or stopped, and to open raw resources and
     * content URIs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashIgnoresBackAndOpensTitleScreenAboutASecondAfterTheAdFails() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A back press during the wait must neither start anything nor cut the wait short; the
        // null check after idling confirms nothing has started yet.
        splash.onBackPressed();
        // Timing starts after setup, so the 900 ms bound measures the wait from here to the
        // hand-off, with some slack under a full second.
        long start = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Joining every live DelayedStartThread blocks until the delayed start has run; threads of
        // other types are left alone.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof DelayedStartThread) {
                thread.join();
            }
        }
        assertTrue(System.currentTimeMillis() - start >= 900);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gridShowsThePicturesInArrayOrderAndATapOpensTheViewerThere() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridView);
        // One cell per entry of ImageViewActivity.pictureResources; cell 13 must show picture4,
        // which pins the array's entry at that position.
        assertEquals(24, grid.getAdapter().getCount());
        // getView with a null convertView inflates a fresh cell, and the shadow of its drawable
        // reports the resource it was created from.
        ImageView cell = grid.getAdapter().getView(13, null, grid).findViewById(R.id.imageView);
        assertEquals(R.drawable.picture4, shadowOf(cell.getDrawable()).getCreatedFromResId());

        Intent viewer = tapCell(main, 13);
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The position travels as the int extra "app"; the default of -1 makes a missing extra
        // fail.
        assertEquals(13, viewer.getIntExtra("app", -1));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitDialogEitherClosesItselfOrTheAppToo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Stay dismisses only the dialog and leaves the activity running; the second back press
        // builds a new dialog, fetched again from getLatestDialog.
        dialog.findViewById(R.id.stayButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exitButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void viewerOpensAtTheTappedPageWithItsSoundAndClosesWhenStorageIsRefused() {
        // Opening at position 7 must show page 7, set sound play8 and record a start of
        // SoundService.
        ImageViewActivity viewer = openViewer(7, PackageManager.PERMISSION_GRANTED);
        assertEquals(7, viewer.viewPager.getCurrentItem());
        assertEquals(R.raw.play8, ImageViewActivity.currentSound);
        assertEquals(SoundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(viewer.isFinishing());

        // A separate viewer from a new tap checks that refusing storage makes it finish at once.
        assertTrue(openViewer(7, PackageManager.PERMISSION_DENIED).isFinishing());
    }

    @Test
    public void swipingRestartsTheSoundWithTheNewPagesSound() {
        ImageViewActivity viewer = openViewer(3, PackageManager.PERMISSION_GRANTED);
        // Idling first lets the pager lay out, so its width is non-zero before the drag.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = viewer.viewPager;
        pager.beginFakeDrag();
        // Dragging left by 60% of the width passes half a page, so the pager settles one page on,
        // from 3 to 4.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // Advancing 100 ms lets the settle scroll run; drawing the decor view then makes the pager
        // compute its scroll and report the new page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View screen = viewer.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));

        assertEquals(4, viewer.currentPage);
        assertEquals(R.raw.play5, ImageViewActivity.currentSound);
        // A stop of SoundService is recorded when the page changes, and the new page's play5
        // becomes current.
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void saveCopiesThePagesSoundIntoTheAppFolderAndSaysSo() throws Exception {
        ImageViewActivity viewer = openViewer(9, PackageManager.PERMISSION_GRANTED);
        // Page 9 is saved as sound9.mp3, named by position, with the bytes of play10, the position
        // plus one.
        viewer.saveButton.performClick();
        File saved = new File(Environment.getExternalStorageDirectory(),
                "media/audio/" + viewer.getString(R.string.app_name) + "/sound9.mp3");
        assertArrayEquals(bytes(app.getResources().openRawResource(R.raw.play10)), bytes(new FileInputStream(saved)));
        // The toast text is compared exactly, trailing space included.
        assertEquals("Saved in /media/audio/ storage ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheSoundAsAContentUriThatReadsTheSound() throws Exception {
        ImageViewActivity viewer = openViewer(2, PackageManager.PERMISSION_GRANTED);
        viewer.shareButton.performClick();
        byte[] sound = bytes(app.getResources().openRawResource(R.raw.play3));
        // Sharing copies to a fixed media/audio/sound.mp3, not the per-app folder that save uses.
        File shared = new File(Environment.getExternalStorageDirectory(), "media/audio/sound.mp3");
        assertArrayEquals(sound, bytes(new FileInputStream(shared)));

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent as its EXTRA_INTENT, and the sound travels as
        // EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lanvevel.ambulacesound.fileprovider", uri.getAuthority());
        // The content resolver routes this URI to the provider for its authority, so the bytes
        // prove the URI maps back to the copied file.
        assertArrayEquals(sound, bytes(app.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void backStopsTheSoundAndReturnsToTheTitleScreen() {
        ImageViewActivity viewer = openViewer(0, PackageManager.PERMISSION_GRANTED);
        viewer.onBackPressed();
        assertEquals(SoundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void soundServicePlaysOncePausesForCallsAndReleasesWhatItHolds() {
        // Opening at position 5 queues a SoundService start for play6; the service is then built
        // from that intent instead of being started by the system.
        openViewer(5, PackageManager.PERMISSION_GRANTED);
        DataSource sound = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.play6);
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; this
        // gives play6 a 300 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(300, 0));
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<SoundService> controller = Robolectric.buildService(SoundService.class, start).create();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        int[] calls = {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK};
        MediaPlayer first = null;
        // Each pass sends a new start command and then a different call state. The player is read
        // again each time, since a start command may replace it.
        for (int call : calls) {
            controller.startCommand(0, 1);
            MediaPlayer player = controller.get().player;
            // Only the first pass's player is kept, so it can be checked as released (END) after
            // the second start.
            first = first == null ? player : first;
            assertEquals(sound, shadowOf(player).getDataSource());
            assertTrue(player.isPlaying());
            assertFalse(player.isLooping());
            // Setting a ringing or off-hook state notifies the service's phone listener, which
            // must pause playback.
            shadowOf(telephony).setCallState(call);
            assertFalse(player.isPlaying());
        }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // Destroy must release the current player and leave telephony with LISTEN_NONE, meaning
        // its listener is unregistered.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().player).getState());
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
    }

    /**
     * A null view is passed, with the position as both position and id; the result is the intent
     * the grid listener started, or null if none.
     */
    private static Intent tapCell(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.gridView);
        grid.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the viewer from a tap on the title screen's grid and answers its storage request. */
    private static ImageViewActivity openViewer(int position, int storageAnswer) {
        // Each call builds a new title screen, so no intent from an earlier call is picked up.
        Intent tapped = tapCell(Robolectric.buildActivity(MainActivity.class).setup().get(), position);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, tapped).setup().get();
        // The viewer must ask with request code 786. Answering with that code and the
        // write-storage permission passes the grant or refusal straight to its handler.
        assertEquals(786, shadowOf(viewer).getLastRequestedPermission().requestCode);
        viewer.onRequestPermissionsResult(786, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{storageAnswer});
        return viewer;
    }

    /**
     * Reads the whole stream and closes it, even when reading fails.
     */
    private static byte[] bytes(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
