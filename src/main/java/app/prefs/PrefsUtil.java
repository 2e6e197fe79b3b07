/*
 * Static helpers over one private SharedPreferences file, fetched afresh on every call, for
 * booleans, ints and the cached promotion response.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the "nagole_preferences" file that the screens and the wallpaper share.
 */
public final class PrefsUtil {
    /**
     * Setting reads key_fall_speed and key_fall_anim from this file. ProgressDialogTask opens the
     * same name directly with mode 0, which equals MODE_PRIVATE.
     */
    public static final String PREFS_NAME = "nagole_preferences";
    // The promotion response that ProgressDialogTask stores.
    public static final String KEY_RESPONSE = "cached_response";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * defValue must not be null: it is unboxed to call getBoolean.
     */
    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read on any screen sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    // null when no response has been stored
    public static String getCachedResponse(Context context) {
        return prefs(context).getString(KEY_RESPONSE, null);
    }
}
