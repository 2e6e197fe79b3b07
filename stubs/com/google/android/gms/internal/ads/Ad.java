// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.google.android.gms.internal.ads;

import android.os.Looper;

public class Ad {
    public static final Qw b = new Qw(Looper.getMainLooper());
}
