/*
 * Runnable for the Setting screen whose branches do the same thing: unless skipInterstitial is
 * set, call showInterstitial(), which shows nothing if no ad is loaded. The flag is read when
 * run() executes, not when the runnable is created.
 */
package app.handlers;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.Setting;

// Setting Runnable, every action shows the interstitial unless it is skipped
public final class SettingRefreshRunnable implements Runnable {
    private final int action;
    private final Setting activity;

    public SettingRefreshRunnable(Setting activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0: {
                if (!this.activity.skipInterstitial)
                    this.activity.showInterstitial();
                break;
            }
            default: {
                if (!this.activity.skipInterstitial)
                    this.activity.showInterstitial();
                break;
            }
        }
    }
}
