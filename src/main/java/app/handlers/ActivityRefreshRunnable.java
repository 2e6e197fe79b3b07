/*
 * Runnable for MainActivity whose run() calls showInterstitial() for any action code, since both
 * branches are identical; showInterstitial() shows nothing until an ad has been loaded.
 */
package app.handlers;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.MainActivity;

// Main Activity Runnable, every action shows the interstitial
public final class ActivityRefreshRunnable implements Runnable {
    private final int action;
    private final MainActivity activity;

    public ActivityRefreshRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0: {
                this.activity.showInterstitial();
                break;
            }
            default: {
                this.activity.showInterstitial();
                break;
            }
        }
    }
}
