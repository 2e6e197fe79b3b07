/*
 * Shared base for the app's screens. It holds the ads, the ad container, a dialog and the storage
 * permission list, which the handler classes in this package read and write directly. It loads a
 * banner into the container and loads an interstitial, whose result AdLoadCallback stores in
 * interstitialAd; it shows that ad on the UI thread once one is loaded. Lifecycle methods pause,
 * resume and destroy the banner and keep SupportApplication.isInForeground current, which
 * AdUrlLoadTask reads. Helpers build the permission dialogs and open the store page.
 */
package app.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.SupportApplication;

import java.util.List;

import ads.AdRequestBuilder;
import ads.AdRequestData;
import ads.BannerSize;
import ads.BannerView;
import ads.BaseBannerView;
import interstitial.Interstitial;

// Abstract Base Class, other activities inherit this one for general functionality
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by AdLoadCallback on a successful load; cleared on load failure and by
     * FullScreenAdCallback once the ad is shown. null means there is nothing to show.
     */
    public Interstitial interstitialAd;
    public BannerView bannerAd;
    /**
     * Must be set, as loadBannerAd() does, before AdBannerSetupRunnable builds an adaptive banner.
     */
    public LinearLayout adContainer;
    /**
     * Dismissed by ActivityDialogClickListener before it closes the screen or opens the store.
     */
    public Dialog dialog;
    // permissions required
    public final String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" };
    public List items = null;

    // Hook for subclasses, called from the interstitial's full-screen callback
    public void onInterstitialDismissed() {}

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getResources().getString(R.string.permission_title));
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.permission_message));
        builder.setPositiveButton("Request", new PermissionRequestListener(this));
        builder.setNegativeButton("Cancel", new AppSettingsDialogListener(this, 2));
        builder.show();
    }

    public boolean hasStoragePermissions(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            // From SDK 33 on, the storage permissions are not checked
            return true;
        }
        if (context != null) {
            // Any permission not granted gives false; a null context skips the check and gives
            // true.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void loadInterstitialAd() {
        String adID = getResources().getString(R.string.interstitial_ad_unit_id);
        AdRequestBuilder requestBuilder = new AdRequestBuilder(13);
        AdRequestData adRequest = new AdRequestData(requestBuilder);
        // The load is asynchronous; interstitialAd stays unchanged until AdLoadCallback runs.
        Interstitial.load(this, adID, adRequest, new AdLoadCallback(this));
    }

    protected void onPause() {
        // The banner is paused before super.onPause(), while onResume() resumes it only after
        // super.onResume().
        BaseBannerView banner = this.bannerAd;
        if (banner != null)
            banner.pause();
        // AdUrlLoadTask reads this flag to choose between posting a runnable and calling proceed()
        // directly.
        SupportApplication.isInForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseBannerView banner = this.bannerAd;
        if (banner != null)
            banner.resume();
        SupportApplication.isInForeground = true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        BaseBannerView banner = this.bannerAd;
        if (banner != null)
            banner.destroy();
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Only the toolbar home item is handled: it finishes the screen and returns true; other
        // items return false whatever super returned.
        if (item.getItemId() != android.R.id.home)
            return false;
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void showPermissionSettingsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Permissions Required");
        builder.setCancelable(false);
        builder.setMessage("Please grant required permissions in Application Settings under Permissions");
        builder.setPositiveButton("Go to Settings", new AppSettingsDialogListener(this, 0));
        builder.setNegativeButton("Cancel", new AppSettingsDialogListener(this, 1));
        builder.show();
    }

    public void showInterstitial() {
        try {
            if (this.interstitialAd != null) {
                // Posts only when an ad is loaded; AdBannerSetupRunnable with code 0 shows it.
                runOnUiThread(new AdBannerSetupRunnable(this, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Open PlayStore to this App or for rating the application
    public void openAppStore(String packageName) {
        try {
            // Tries the market: scheme first; if starting it throws, for example when no app
            // handles it, the https store page opens instead, and an error there is not caught.
            String url = "market://details?id=" + packageName;
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            String url = "https://play.google.com/store/apps/details?id=" + packageName;
            Intent i = new Intent(android.content.Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }
    public void loadBannerAd() {
        // Requires a layout that contains R.id.adcontainer; the container stays hidden until
        // AdVisibilityListener sees the ad load.
        adContainer = findViewById(R.id.adcontainer);
        adContainer.setVisibility(View.GONE);
        bannerAd = new BannerView(this);
        bannerAd.setAdSize(BannerSize.STANDARD);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bannerAd.setAdListener(new AdVisibilityListener(this,0));
        bannerAd.loadAd(new AdRequestData(new AdRequestBuilder(13)));
        adContainer.addView(bannerAd);
    }
}
