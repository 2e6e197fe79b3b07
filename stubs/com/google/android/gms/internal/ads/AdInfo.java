// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

/** Ad info: a signal for a context, added to a query URL. */
public class AdInfo {
    public final Signals signals;

    public AdInfo(String signal) {
        this.signals = new Signals(signal);
    }

    public static Uri appendTo(Uri uri, String signal) throws AdInfoException {
        if (signal == null || signal.isEmpty()) {
            throw new AdInfoException("no ad info");
        }
        return uri.buildUpon().appendQueryParameter("adinfo", signal).build();
    }

    public static class Signals {
        public final String signal;

        public Signals(String signal) {
            this.signal = signal;
        }

        public String forContext(Context context) {
            return signal;
        }
    }
}
