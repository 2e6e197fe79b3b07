// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoadError;
import ads.AdRequestData;
import com.google.android.gms.internal.ads.LoadedInterstitial;
import remote.RemoteInterstitial;

/** A load with a unit id reports a loaded LoadedInterstitial on the main looper; an empty one reports a failure. */
public abstract class Interstitial {
    public static void load(Context context, String unitId, AdRequestData request, InterstitialLoadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (unitId == null || unitId.isEmpty()) {
            main.post(() -> callback.onFailedToLoad(new AdLoadError("no ad unit id")));
        } else {
            LoadedInterstitial ad = new LoadedInterstitial(new RemoteInterstitial());
            main.post(() -> callback.onLoaded(ad));
        }
    }

    public abstract void show(Activity activity);
}
