/*
 * Shared helpers for the Robolectric screen tests, which seed and read the app's preferences
 * through the same file the app writes. They also cut the shadow network and read back the size of
 * the bitmap an ImageView ends up showing. Work that the app hands to other threads only reaches
 * the UI once the main looper runs. settle and shown therefore sleep briefly and then idle that
 * looper's shadow in a loop, so a test sees the posted results before it asserts.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import app.common.ImageIds;
import app.sync.ProgressDialogTask;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the screen tests. */
final class Screens {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // SettingTest and SyncTest assert values the app stored here, so this file name has to
        // stay in step with the app's.
        return app().getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE);
    }

    static void offline() {
        // A null active network makes the shadow ConnectivityManager report no connection for the
        // rest of the test.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Lets worker threads (Glide, tasks) finish and runs what they post to the main looper. */
    static void settle() throws InterruptedException {
        // The task is read once, and join waits for it to end. Whatever it posts when done is then
        // queued before the loop below idles the looper.
        ProgressDialogTask task = ImageIds.backgroundTask;
        if (task != null) {
            task.join();
        }
        // Ten rounds of a 30 ms sleep and an idle give about 300 ms for later work, such as Glide
        // decodes, to post back.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Size of the bitmap an ImageView shows, as "WxH". */
    static String shown(ImageView view) throws InterruptedException {
        // A new Glide request clears the view until its image is decoded.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            // Up to 200 waits of 20 ms, about 4 s. A drawable still null after that ends in a
            // NullPointerException at getBitmap.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable d = view.getDrawable();
        if (d instanceof TransitionDrawable) {
            // During a crossfade, layer 1 holds the image fading in, so that is the size measured.
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        // Any other drawable type fails this cast with a ClassCastException.
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getWidth() + "x" + b.getHeight();
    }

    static File saveImage(int width, int height) throws IOException {
        File folder = new File(app().getFilesDir(), app().getString(R.string.IMG_DIR));
        // The result is ignored: an existing folder is fine, and a failure surfaces when the
        // stream opens.
        folder.mkdirs();
        File file = new File(folder, "image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap of the given size is written at full JPEG quality, replacing any
            // earlier image.jpg.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
