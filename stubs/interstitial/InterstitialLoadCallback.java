// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package interstitial;

import ads.AdLoadError;

public abstract class InterstitialLoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onFailedToLoad(AdLoadError error);
}
