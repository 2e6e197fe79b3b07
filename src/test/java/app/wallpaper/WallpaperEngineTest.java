/*
 * Drives the live wallpaper engine that the service creates. It covers frame scheduling on
 * visibility changes, the frame delay for each fall speed, petal movement, dropping and removal,
 * the animation switch, and the choice between a bundled and a saved background. Every engine is
 * made after writing its settings to shared preferences, which the tests rely on being read when
 * the engine is created or shown. drawPetals is called directly on a canvas over a 200 x 300
 * bitmap, so each call is one frame with a known bottom edge.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;

import app.petals.FallingPetal;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.engine.MyCustomWallpaper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEngineTest {
    /**
     * The service is created once per test instance, and each test builds its engines from it.
     */
    private final MyCustomWallpaper service = Robolectric.buildService(MyCustomWallpaper.class).create().get();
    private final Bitmap frame = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);

    /**
     * Writes the fall speed, the animation switch and image position 2 (bg_3) with commit(), so
     * they are stored before onCreateEngine runs.
     */
    private WallpaperEngine engine(int speed, boolean fall) {
        service.getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE).edit()
                .putInt("key_fall_speed", speed).putBoolean("key_fall_anim", fall).putInt("key_img_pos", 2).commit();
        return (WallpaperEngine) service.onCreateEngine();
    }

    @Test
    public void visibleCycleDrawsMovesAndStops() {
        WallpaperEngine engine = engine(1, true);
        engine.onVisibilityChanged(true);
        // Becoming visible posts frameCallback on the engine's handler and loads the background.
        assertTrue(engine.handler.hasCallbacks(engine.frameCallback));
        assertEquals(36, engine.background.getWidth()); // bg_3
        FallingPetal first = (FallingPetal) engine.petals.get(0);
        int startY = first.y;
        // At speed 1 each draw moves the first petal down by one pixel, so 40 draws add exactly 40
        // to y.
        for (int i = 0; i < 40; i++) {
            engine.drawPetals(new Canvas(frame));
        }
        assertEquals(startY + 40, first.y);
        assertTrue("new items are dropped", engine.petals.size() > 1);
        // Hiding stops drawing and removes the pending frame callback; destroying after showing
        // again must remove it too.
        engine.onVisibilityChanged(false);
        assertFalse(engine.drawing);
        assertFalse(engine.handler.hasCallbacks(engine.frameCallback));
        engine.onVisibilityChanged(true);
        engine.onDestroy();
        assertFalse(engine.handler.hasCallbacks(engine.frameCallback));
    }

    @Test
    public void speedGivesFrameDelay() {
        int[] delays = {16, 100, 333};
        for (int speed = 0; speed < 3; speed++) {
            WallpaperEngine engine = engine(speed, true);
            engine.onVisibilityChanged(true);
            // The delay is the next scheduled main-looper task's time minus now: speed 0 gives 16
            // ms, 1 gives 100 ms and 2 gives 333 ms.
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            assertEquals(delays[speed], next - SystemClock.uptimeMillis());
            // Each engine is destroyed in its round, so its callback doesn't become the next
            // scheduled task measured for the next speed.
            engine.onDestroy();
        }
    }

    @Test
    public void itemsPastTheBottomAreDropped() {
        WallpaperEngine engine = engine(1, true);
        // The added petal is put at y = 300, the bitmap's bottom edge; one draw removes it and
        // leaves only the engine's first petal.
        engine.petals.add(new FallingPetal(10, engine.images[0], 1, new Matrix(), 5));
        ((FallingPetal) engine.petals.get(1)).y = 300;
        engine.drawPetals(new Canvas(frame));
        assertEquals(1, engine.petals.size());
    }

    @Test
    public void animationOffDrawsTheBackgroundAlone() {
        WallpaperEngine engine = engine(1, false);
        // With the animation off, a draw paints only the background: the petal list, the first
        // petal's y and dropCounter all stay as they were.
        engine.dropCounter = 100;
        FallingPetal first = (FallingPetal) engine.petals.get(0);
        int startY = first.y;
        engine.drawPetals(new Canvas(frame));
        assertEquals(1, engine.petals.size());
        assertEquals(startY, first.y);
        assertEquals(100, engine.dropCounter);
    }

    @Test
    public void customImageReplacesTheBundledOne() throws Exception {
        File folder = new File(service.getFilesDir(), service.getString(R.string.IMG_DIR));
        folder.mkdirs();
        // A 50 x 20 JPEG saved as image.jpg in the app's image folder serves as the user's own
        // picture.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "image.jpg"))) {
            Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        WallpaperEngine engine = engine(1, true);
        engine.onVisibilityChanged(true);
        // The bundled image is still used while key_choose_bg is false, even though image.jpg
        // exists.
        assertEquals(36, engine.background.getWidth()); // bg_3
        service.getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE).edit().putBoolean("key_choose_bg", true).commit();
        // The choice is read again when the engine becomes visible, so the saved 50-pixel-wide
        // picture replaces bg_3.
        engine.onVisibilityChanged(true);
        assertEquals(50, engine.background.getWidth());
    }
}
