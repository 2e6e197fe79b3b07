// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** Logging. */
public class AdsLog {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
