// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import interstitial.Interstitial;
import remote.RemoteInterstitial;

/** The loaded interstitial. */
public class w9 extends Interstitial {
    public final RemoteInterstitial c;

    public w9(RemoteInterstitial c) {
        this.c = c;
    }

    @Override
    public void show(Activity activity) {
        c.show();
    }
}
