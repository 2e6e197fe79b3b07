/*
 * Robolectric tests of the promotion sync that MainActivity starts on setup, and of the exit
 * dialog that back opens. While a background task fetches the list, a ProgressDialog shows.
 * Screens.settle waits for the task. After that, the response and the sync time must be in
 * preferences, or nothing at all when the fetch fails. The stored list fills the exit dialog's
 * grid, whose items and buttons open market links, close the dialog or finish the activity. Only
 * the first test runs PromoServer; the others have no server to reach.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageIds;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import promoserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * Presses back and idles so the exit dialog is showing. It returns its argument so a click can
     * be chained on the dialog.
     */
    private static MainActivity exitDialogOf(MainActivity main) {
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.dialog.isShowing());
        return main;
    }

    @Test
    public void syncStoresResponseAndExitDialogListsApps() throws Exception {
        // The folder path is relative, so the test must run from the project root. Port 8731 is
        // where the app's sync URL points.
        HttpServer server = PromoServer.start(new File("stubs/promoserver/www"), 8731);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The progress dialog must already be up right after setup, before the task completes.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            Screens.settle();
            assertNull(ImageIds.backgroundTask);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(Screens.prefs().getString("cached_response", "").contains("com.example.rainsounds"));
            // A sync time from the last minute proves this run wrote it, not an earlier one.
            assertTrue(System.currentTimeMillis() - Screens.prefs().getLong("prev_sync_time", 0) < 60000);

            exitDialogOf(main);
            RecyclerView apps = main.dialog.findViewById(0x7f090088);
            // The served list holds three apps, laid out in three columns.
            assertEquals(3, apps.getAdapter().getItemCount());
            assertEquals(3, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
            RecyclerView.ViewHolder first = apps.findViewHolderForAdapterPosition(0);
            assertEquals("Garden Clock", ((TextView) first.itemView.findViewById(R.id.cross_title)).getText().toString());
            first.itemView.performClick();
            // Clicking an app opens its market page by package name.
            assertEquals("market://details?id=com.example.gardenclock", shadowOf(main).getNextStartedActivity().getDataString());

            // View 0x7f090109 opens this app's own market page and closes the dialog.
            main.dialog.findViewById(0x7f090109).performClick();
            assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
            assertFalse(main.dialog.isShowing());
            // Each click closes the dialog, so exitDialogOf reopens it. 0x7f09006c must only
            // dismiss, while 0x7f0900a9 finishes the activity.
            exitDialogOf(main).dialog.findViewById(0x7f09006c).performClick();
            assertFalse(main.dialog.isShowing());
            assertFalse(main.isFinishing());
            exitDialogOf(main).dialog.findViewById(0x7f0900a9).performClick();
            assertTrue(main.isFinishing());
        } finally {
            // stop(0) closes the server without waiting, freeing port 8731 for the next start.
            server.stop(0);
        }
    }

    @Test
    public void failedFetchStoresNothing() throws Exception {
        // No server is running here, so the fetch fails.
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle();
        assertNull(ImageIds.backgroundTask);
        assertFalse(Screens.prefs().contains("cached_response"));
        assertFalse(Screens.prefs().contains("prev_sync_time"));
    }

    @Test
    public void emptyPromotionListResetsSyncTime() throws Exception {
        // The seeded response has an empty CrossApps list, paired with a current sync time.
        Screens.prefs().edit().putString("cached_response", "{\"CrossPromotion\":{\"CrossApps\":[]}}")
                .putLong("prev_sync_time", System.currentTimeMillis()).commit();
        MainActivity main = exitDialogOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The default -1 tells a stored 0 apart from a missing key.
        assertEquals(0L, Screens.prefs().getLong("prev_sync_time", -1));
        assertEquals(0, ((RecyclerView) main.dialog.findViewById(0x7f090088)).getAdapter().getItemCount());
    }
}
