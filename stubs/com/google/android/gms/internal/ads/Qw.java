// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class Qw extends Handler {
    public Qw(Looper looper) {
        super(looper);
    }
}
