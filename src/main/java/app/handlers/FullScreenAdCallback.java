/*
 * Passes the full-screen events of a shown interstitial to the activity held by its
 * AdLoadCallback: showing clears interstitialAd, and dismissing calls onInterstitialDismissed().
 */
package app.handlers;

import fullscreen.ContentCallback;

public final class FullScreenAdCallback extends ContentCallback {
    private final AdLoadCallback parent;

    public FullScreenAdCallback(AdLoadCallback parent) {
        super(1, 0);
        this.parent = parent;
    }

    @Override
    public void onDismissed() {
        this.parent.activity.onInterstitialDismissed();
    }

    @Override
    public void onShown() {
        this.parent.activity.interstitialAd = null;
    }
}
