package app.handlers;

import android.view.View;

import ads.AdEventListener;

// Banner AdListener: shows the ad container once an ad has loaded (same for both actions)
public final class AdVisibilityListener extends AdEventListener {
    private final int action;
    private final BaseActivity activity;

    public AdVisibilityListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        // Both actions behave the same way. The container stays hidden, as set by loadBannerAd or
        // the adaptive setup, until a banner actually loads.
        switch (this.action) {
            case 0: {
                this.activity.adContainer.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                this.activity.adContainer.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
