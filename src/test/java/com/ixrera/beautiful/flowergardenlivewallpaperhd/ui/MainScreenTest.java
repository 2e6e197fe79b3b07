/*
 * Tests the splash and main screens. It covers the one-time privacy consent and the hand-off to
 * the main activity, the preview for a bundled or saved background, the set-wallpaper button and
 * its failure dialog, the rate dialog on back, and when the main screen starts a sync.
 * Screens.settle() runs after every test and between sync cases, so work started by one activity
 * doesn't reach the next. Preview sizes are compared as width x height, and the expected values
 * show images scaled to fit a 320 x 220 box while keeping their shape.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.engine.MyCustomWallpaper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void finishTasks() throws InterruptedException {
        Screens.settle();
    }

    /**
     * Polls the splash for a started activity over up to 150 rounds, each a 100 ms real sleep
     * followed by running the main looper's queue; returns null if nothing starts in that time.
     */
    private static Intent waitForNextScreen(MySplashScreen splash) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void splashAsksConsentOnceThenOpensMain() throws Exception {
        MySplashScreen first = Robolectric.buildActivity(MySplashScreen.class).setup().get();
        assertEquals(View.VISIBLE, first.privacyLayout.getVisibility());
        first.findViewById(R.id.accept_button).performClick();
        // Consent is stored as Privacy_Preference in the preferences file named after the package.
        assertTrue(first.getSharedPreferences(first.getPackageName(), Context.MODE_PRIVATE).getBoolean("Privacy_Preference", false));
        assertEquals(View.GONE, first.privacyLayout.getVisibility());
        assertEquals(View.VISIBLE, first.loadingLayout.getVisibility());
        assertEquals(MainActivity.class.getName(), waitForNextScreen(first).getComponent().getClassName());
        // The splash finishes itself after starting the main screen.
        assertTrue(first.isFinishing());

        // Shared preferences persist within the test, so the second splash finds the stored
        // consent, skips the privacy view and goes straight to loading.
        MySplashScreen later = Robolectric.buildActivity(MySplashScreen.class).setup().get();
        assertEquals(View.GONE, later.privacyLayout.getVisibility());
        assertEquals(View.VISIBLE, later.loadingLayout.getVisibility());
        assertEquals(MainActivity.class.getName(), waitForNextScreen(later).getComponent().getClassName());
    }

    @Test
    public void previewShowsBundledOrSavedImage() throws Exception {
        Screens.offline();
        // Position 2 shows bg_3, 36 x 64, scaled to the 220-pixel height: 36 * 220 / 64 = 123.75,
        // shown as 124 wide.
        Screens.prefs().edit().putInt("key_img_pos", 2).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("124x220", Screens.shown(main.previewImage)); // bg_3, 36 x 64
        Screens.prefs().edit().putBoolean("key_choose_bg", true).commit();
        // Asking for the saved picture when no image.jpg exists falls back to the bundled image.
        main.updateBackground();
        assertEquals("124x220", Screens.shown(main.previewImage)); // no image.jpg yet
        Screens.saveImage(50, 20);
        main.updateBackground();
        // A 50 x 20 picture is bounded by width instead: 320 wide gives 20 * 320 / 50 = 128 high.
        assertEquals("320x128", Screens.shown(main.previewImage));
        Screens.saveImage(20, 50);
        main.updateBackground();
        // A 20 x 50 picture is bounded by height: 220 high gives 20 * 220 / 50 = 88 wide.
        assertEquals("88x220", Screens.shown(main.previewImage));
    }

    @Test
    public void setWallpaperOpensPreviewOrShowsError() throws Exception {
        Screens.offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The set-wallpaper button starts the system live wallpaper chooser, with this app's
        // wallpaper service as the component extra.
        main.findViewById(0x7f0900d7).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        assertEquals(new ComponentName(main, MyCustomWallpaper.class),
                preview.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, and the screen reports it in an error dialog.
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(0x7f0900d7).performClick();
        assertEquals("Something Wrong!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void backWithoutPromotionsShowsRateDialog() throws Exception {
        Screens.offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back doesn't finish the activity at once; it shows the rate dialog.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Rate Us", shadowOf(dialog).getTitle());
        // Positive opens the store page for this package and dismisses the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        main.onBackPressed();
        // Negative keeps the activity open; only neutral finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void syncRunsOnlyWhenDue() throws Exception {
        long now = System.currentTimeMillis();
        // 86400001 ms is one day plus 1 ms, so the second case is just past a day since the last
        // sync. A null cached response forces a sync even right after one.
        String[][] cases = {
                // cached response, last sync, whether a sync starts
                {"{}", String.valueOf(now), "false"},
                {"{}", String.valueOf(now - 86400001L), "true"},
                {null, String.valueOf(now), "true"},
        };
        for (String[] c : cases) {
            Screens.prefs().edit().putString("cached_response", c[0]).putLong("prev_sync_time", Long.parseLong(c[1])).commit();
            int shown = ShadowDialog.getShownDialogs().size();
            Robolectric.buildActivity(MainActivity.class).setup();
            // A sync counts as a newly shown dialog that is a ProgressDialog; the count taken
            // before the build keeps dialogs from earlier cases out.
            boolean synced = ShadowDialog.getShownDialogs().size() > shown
                    && ShadowDialog.getLatestDialog() instanceof ProgressDialog;
            assertEquals(Boolean.parseBoolean(c[2]), synced);
            // Waits for this case's work so it can't show a dialog during the next case.
            Screens.settle();
        }
    }
}
