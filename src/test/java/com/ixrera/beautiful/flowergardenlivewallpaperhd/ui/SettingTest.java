/*
 * Robolectric tests that drive the Setting screen as a user would: they click its views and the
 * alert dialogs it opens, then check stored preferences and shown labels. fromMain opens Setting
 * with the exact intent that MainActivity started. A Setting built with no intent is the contrast
 * case. Only the first carries skipInterstitial, so only the second shows the interstitial after a
 * background is chosen from the gallery.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * The network goes off first. Then view 0x7f0900d8 on the main screen is clicked and request
     * code 786 is checked. Setting is built from that same intent, so any extras MainActivity put
     * in it reach the screen.
     */
    private static Setting fromMain() {
        Screens.offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(0x7f0900d8).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(786, started.requestCode);
        return Robolectric.buildActivity(Setting.class, started.intent).setup().get();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The dialog's dismissal and listeners run through the main looper, so idling delivers
        // them before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedFromMainTogglesTheAnimation() {
        Setting setting = fromMain();
        assertTrue(setting.skipInterstitial);
        CompoundButton fall = setting.findViewById(R.id.fall_anim);
        assertTrue(fall.isChecked());
        fall.performClick();
        // The default true makes this fail unless the click actually stored false.
        assertFalse(Screens.prefs().getBoolean("key_fall_anim", true));
    }

    @Test
    public void speedIsStoredOnOkAndKeptOnCancel() {
        Setting setting = fromMain();
        // With nothing stored, the speed reads as 1, which the screen labels Normal.
        assertEquals("Normal", setting.speedText.getText().toString());
        setting.findViewById(R.id.fall_speed).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Picking item 2 and pressing OK stores 2 and relabels the screen Slow.
        assertEquals(2, Screens.prefs().getInt("key_fall_speed", 1));
        assertEquals("Slow", setting.speedText.getText().toString());

        setting.findViewById(R.id.fall_speed).performClick();
        // Item 0 is picked and then cancelled. Both the stored 2 and the Slow label must survive,
        // so a choice takes effect only on OK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, Screens.prefs().getInt("key_fall_speed", 1));
        assertEquals("Slow", setting.speedText.getText().toString());
    }

    /** Chooses from the bundled gallery and returns whether the interstitial was shown. */
    private static boolean galleryShowsInterstitial(Setting setting) {
        // The interstitial load reports back on the main looper, so idling first lets
        // interstitialAd be set.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(setting.interstitialAd);
        setting.findViewById(R.id.background).performClick();
        // View 0x7f0900c8 in the background dialog must start GalleryActivity with request code
        // 678.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(0x7f0900c8).performClick();
        IntentForResult gallery = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(678, gallery.requestCode);
        // Even a cancelled gallery result is enough to decide whether the interstitial shows.
        shadowOf(setting).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the interstitial clears interstitialAd, so null here means it was shown.
        return setting.interstitialAd == null;
    }

    @Test
    public void backgroundChosenHereAsksInterstitialUnlessFromMain() {
        assertFalse(galleryShowsInterstitial(fromMain()));

        // Built without MainActivity's intent, so skipInterstitial stays false and the
        // interstitial is expected.
        Setting fromPicker = Robolectric.buildActivity(Setting.class).setup().get();
        assertFalse(fromPicker.skipInterstitial);
        assertTrue(galleryShowsInterstitial(fromPicker));

        fromPicker.findViewById(R.id.background).performClick();
        // View 0x7f0900c7 must start an ACTION_PICK with request code 1.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(0x7f0900c7).performClick();
        IntentForResult pick = shadowOf(fromPicker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // A 30x30 picture comes back as the pick result. The screen must then start cropping with
        // request code 876.
        shadowOf(fromPicker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(ChooserTest.providePicture(30, 30)));
        IntentForResult cropping = shadowOf(fromPicker).getNextStartedActivityForResult();
        assertEquals(876, cropping.requestCode);
        assertTrue(ChooserTest.crop().isFinishing());
        // The default false makes this fail unless choosing and cropping stored true.
        assertTrue(Screens.prefs().getBoolean("key_choose_bg", false));
    }
}
