/*
 * Covers choosing a wallpaper background from the main screen's chooser dialog: picking a bundled
 * image in the gallery, picking and cropping an own picture, and the storage permission flow on
 * SDK levels below 33. Robolectric never runs activities started for a result on its own. So each
 * test reads the recorded intent, builds the next activity itself and feeds results back through
 * receiveResult. Preview sizes are checked with Screens.shown, and stored choices through the
 * preferences from Screens.prefs().
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.common.ImageIds;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    /**
     * A fresh main activity for each test, built in openMain.
     */
    private MainActivity main;

    @Before
    public void openMain() {
        Screens.offline();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the main screen control that opens the chooser, then takes the newest alert dialog
     * and checks by its title that it is the chooser.
     */
    private AlertDialog openChooser() {
        main.findViewById(0x7f0900d5).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose Background From...", shadowOf(chooser).getTitle());
        return chooser;
    }

    /**
     * Encodes a PNG of the given size and registers it under a fixed media content URI, so opening
     * that URI through the app's content resolver yields the picture.
     */
    static Uri providePicture(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(Screens.app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /** Runs ImageCropActivity on the chosen picture and presses crop. */
    static ImageCropActivity crop() {
        // No intent is passed, so the crop screen depends on what the earlier picker result in the
        // same test left behind.
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class).setup().get();
        crop.cropButton.performClick();
        return crop;
    }

    @Test
    public void bundledGalleryStoresTheChoice() throws Exception {
        // Set to true first, so the false read after apply shows that applying a bundled image
        // clears the saved-picture choice.
        Screens.prefs().edit().putBoolean("key_choose_bg", true).commit();
        openChooser().findViewById(0x7f0900c8).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // 786 is the request code the main screen uses for the gallery; the result below is
        // delivered against this intent.
        assertEquals(786, started.requestCode);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started.intent).setup().get();
        assertEquals(10, gallery.gallery.getAdapter().getCount());
        gallery.gallery.setSelection(4);
        Screens.settle();
        View cell = gallery.gallery.getSelectedView();
        // The gallery cells are 120 x 200 dp, which at the default mdpi density are the same size
        // in pixels.
        assertEquals("120x200", cell.getWidth() + "x" + cell.getHeight()); // 120dp x 200dp at mdpi
        Screens.shown((ImageView) cell.findViewById(R.id.imageView1));
        // Apply stores the selected position, clears key_choose_bg and finishes the gallery.
        gallery.applyButton.performClick();
        assertEquals(4, Screens.prefs().getInt("key_img_pos", 0));
        assertFalse(Screens.prefs().getBoolean("key_choose_bg", true));
        assertTrue(gallery.isFinishing());

        // An interstitial is already loaded; the gallery result is what shows it.
        assertNotNull(main.interstitialAd);
        // Even a cancelled result refreshes the preview. Position 4 is bg_5, 40 x 64, which fits
        // the 220-pixel height as 40 * 220 / 64 = 137.5, rounded to 138.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("138x220", Screens.shown(main.previewImage)); // bg_5, 40 x 64
        assertNull("the interstitial was shown", main.interstitialAd);
    }

    @Test
    public void ownPictureIsCroppedAndShown() throws Exception {
        openChooser().findViewById(0x7f0900c7).performClick();
        IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // Without the below-33 override, the picker is started with the PICK_IMAGES action and no
        // permission prompt comes first.
        assertEquals("android.provider.action.PICK_IMAGES", picker.intent.getAction());
        Uri picture = providePicture(60, 30);
        // The picked URI is kept in ImageIds.selectedImageUri, and the crop screen is started at
        // once under code 876.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, ImageIds.selectedImageUri);
        IntentForResult cropping = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(876, cropping.requestCode);
        File folder = new File(main.getFilesDir(), main.getString(0x7f0f001d));
        // A plain file at the folder's path makes the save fail: the crop screen stays open and
        // key_choose_bg stays false.
        assertTrue(folder.createNewFile()); // a file where the folder belongs: the image can't be written
        assertFalse(crop().isFinishing());
        assertFalse(Screens.prefs().getBoolean("key_choose_bg", false));
        // Once the file is gone, cropping again writes image.jpg, finishes the screen and sets
        // key_choose_bg.
        assertTrue(folder.delete());
        assertTrue(crop().isFinishing());
        File saved = new File(folder, "image.jpg");
        assertTrue(saved.exists());
        assertTrue(Screens.prefs().getBoolean("key_choose_bg", false));
        shadowOf(main).receiveResult(cropping.intent, Activity.RESULT_OK, null);
        // The 60 x 30 picture keeps its 2:1 shape and fills the 320-pixel width, giving 320 x 160.
        assertEquals("320x160", Screens.shown(main.previewImage));
    }

    @Test
    public void permissionRequestedBelowSdk33() throws Exception {
        String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK_INT to 32 for this test. The finally block puts the real value back, so later
        // tests in the same runtime are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            openChooser().findViewById(0x7f0900c7).performClick();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(main.getString(0x7f0f0032), shadowOf(ask).getTitle());
            // Agreeing in the explanation dialog sends the runtime request for both storage
            // permissions under code 123.
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);
            assertArrayEquals(storage, shadowOf(main).getLastRequestedPermission().requestedPermissions);

            // refused: the settings dialog leads to this app's details page
            main.onRequestPermissionsResult(123, storage, new int[] {-1, -1});
            androidx.appcompat.app.AlertDialog settings = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent details = shadowOf(main).getNextStartedActivity();
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
            assertEquals("package:" + main.getPackageName(), details.getDataString());

            // granted: the picker opens under code 1 and its picture goes to the crop screen
            shadowOf((Application) Screens.app()).grantPermissions(storage);
            main.onRequestPermissionsResult(123, storage, new int[] {0, 0});
            IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(1, pick.requestCode);
            // On this path too, a picked picture leads straight to the crop screen under 876.
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(providePicture(10, 10)));
            assertEquals(876, shadowOf(main).getNextStartedActivityForResult().requestCode);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
