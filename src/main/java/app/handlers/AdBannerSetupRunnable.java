/*
 * Runs on the UI thread for a BaseActivity. Code 0 shows the loaded interstitial; any other code
 * builds an adaptive banner sized to the screen and places it in the activity's ad container.
 * Banner width is the display width in dp. Banner height is picked from width bands, capped at 15%
 * of screen height and at 90 dp, with a floor of 50 dp. The container is hidden while the banner
 * loads, and AdVisibilityListener shows it again when the ad arrives.
 */
package app.handlers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;

import ads.AdRequestBuilder;
import ads.AdRequestData;
import ads.BannerSize;
import ads.BannerView;

// BaseActivity ad Runnable
public final class AdBannerSetupRunnable implements Runnable {
    private final int action;
    private final BaseActivity activity;

    // 0=show interstitial; other=set up an adaptive banner
    public AdBannerSetupRunnable(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0: {
                // BaseActivity.showInterstitial() posts this only after checking that
                // interstitialAd is non-null; the field is read again here when the runnable runs.
                this.activity.interstitialAd.show(this.activity);
                break;
            }
            default: {
                this.activity.adContainer.setVisibility(View.GONE);
                this.activity.bannerAd = new BannerView(this.activity);
                Display display = this.activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Width in dp is truncated: for example, 1080 px at density 2.625 gives 411.
                int adWidth = (int) (widthPixels / density);
                BaseActivity baseActivity = this.activity;
                Context applicationContext = baseActivity.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = baseActivity;
                }
                Resources resources = applicationContext.getResources();
                // screen height in dp, -1 when unknown
                int heightDp = -1;
                if (resources != null) {
                    DisplayMetrics displayMetrics2 = resources.getDisplayMetrics();
                    if (displayMetrics2 != null) {
                        Configuration configuration2 = resources.getConfiguration();
                        if (configuration2 != null) {
                            // Height comes from the application resources: for example, 2340 px at
                            // density 2.625 rounds to 891 dp.
                            heightDp = Math.round(displayMetrics2.heightPixels / displayMetrics2.density);
                        }
                    }
                }
                BannerSize calculateAdaptiveBanner;
                if (heightDp == -1) {
                    calculateAdaptiveBanner = BannerSize.FALLBACK;
                } else {
                    // For 891 dp the limit is min(90, round(133.65) = 134) = 90.
                    int heightLimit = Math.min(90, Math.round(heightDp * 0.15f));
                    int calculatedHeight;
                    if (adWidth > 655) {
                        calculatedHeight = Math.round((adWidth / 728.0f) * 90.0f);
                    } else if (adWidth > 632) {
                        calculatedHeight = 81;
                    } else if (adWidth > 526) {
                        calculatedHeight = Math.round((adWidth / 468.0f) * 60.0f);
                    } else if (adWidth > 432) {
                        calculatedHeight = 68;
                    } else {
                        // Widths up to 432 dp scale a 320x50 banner: 411 dp gives round(64.22) =
                        // 64.
                        calculatedHeight = Math.round((adWidth / 320.0f) * 50.0f);
                    }
                    // The 50 dp floor wins over the cap: a 300 dp screen gives a limit of 45, yet
                    // the height stays 50.
                    int adHeight = Math.max(Math.min(calculatedHeight, heightLimit), 50);
                    calculateAdaptiveBanner = new BannerSize(adWidth, adHeight);
                }
                calculateAdaptiveBanner.adaptive = true;
                this.activity.bannerAd.setAdSize(calculateAdaptiveBanner);
                this.activity.bannerAd.setAdUnitId(this.activity.getResources().getString(R.string.banner_ad_unit_id));
                this.activity.bannerAd.setAdListener(new AdVisibilityListener(this.activity, 1));
                this.activity.bannerAd.loadAd(new AdRequestData(new AdRequestBuilder(13)));
                // Clearing the container first leaves only the new banner in it.
                this.activity.adContainer.removeAllViews();
                this.activity.adContainer.addView(this.activity.bannerAd);
            }
        }
    }
}
