/*
 * Static state shared by the screens: the ten bundled background drawables, the Uri picked for
 * cropping, the running promotion sync, and a network check used before fetching.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import app.sync.ProgressDialogTask;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;

/**
 * The bundled backgrounds and the state that the screens share.
 */
public final class ImageIds {
    /**
     * Position 0 holds bg_1 and position 9 holds bg_10, so an index picks the background one
     * number higher.
     */
    public static final Integer[] imageResIds = {
            R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5,
            R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10
    };
    // The picture chosen for cropping; set before ImageCropActivity starts.
    public static Uri selectedImageUri;
    // The running promotion sync, null when none runs.
    public static ProgressDialogTask backgroundTask;

    /**
     * True only when an active network exists and reports itself connected. With no network,
     * getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean hasInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
