// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

/** Ad info: a signal for a context, added to a query URL. */
public class F3 {
    public final Signals b;

    public F3(String signal) {
        this.b = new Signals(signal);
    }

    public static Uri c(Uri uri, String signal) throws G3 {
        if (signal == null || signal.isEmpty()) {
            throw new G3("no ad info");
        }
        return uri.buildUpon().appendQueryParameter("adinfo", signal).build();
    }

    public static class Signals {
        public final String signal;

        public Signals(String signal) {
            this.signal = signal;
        }

        public String e(Context context) {
            return signal;
        }
    }
}
