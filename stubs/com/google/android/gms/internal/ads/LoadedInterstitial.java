// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import interstitial.Interstitial;
import remote.RemoteInterstitial;

/** The loaded interstitial. */
public class LoadedInterstitial extends Interstitial {
    public final RemoteInterstitial remote;

    public LoadedInterstitial(RemoteInterstitial remote) {
        this.remote = remote;
    }

    @Override
    public void show(Activity activity) {
        remote.show();
    }
}
