/*
 * Receives the result of an interstitial load started by BaseActivity.loadInterstitialAd(). A
 * failure clears the activity's interstitialAd. A success stores the ad and attaches a
 * FullScreenAdCallback to its remote object, so show and dismiss events reach the activity. If the
 * remote object is null, no callback is attached. A RemoteException is logged, and the stored ad
 * is kept.
 */
package app.handlers;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.LoadedInterstitial;

import ads.AdLoadError;
import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;
import remote.ContentCallbackBinder;
import remote.RemoteInterstitial;

// An AdLoadCallback.
public final class AdLoadCallback extends InterstitialLoadCallback {
    public final BaseActivity activity;

    public AdLoadCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailedToLoad(AdLoadError loadAdError) {
        // A null field makes showInterstitial() skip showing.
        this.activity.interstitialAd = null;
    }

    @Override
    public void onLoaded(Object object) {
        Interstitial interstitialAd = (Interstitial) object;
        this.activity.interstitialAd = interstitialAd;
        FullScreenAdCallback fsc = new FullScreenAdCallback(this);
        // Assumes the loaded ad is a LoadedInterstitial; any other type throws here.
        LoadedInterstitial loadedAd = (LoadedInterstitial) interstitialAd;
        try
        {
            RemoteInterstitial remoteAd = loadedAd.remote;
            if (remoteAd != null) {
                remoteAd.setContentCallback(new ContentCallbackBinder(fsc));
            }
        }
        catch (RemoteException e)
        {
            AdsLog.error("#007 Could not call remote method.", e);
        }
    }
}
