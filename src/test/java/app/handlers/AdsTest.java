/*
 * Exercises the ad handling of the app's activities: where the banner goes and how it follows the
 * activity lifecycle, adaptive banner sizing across screen shapes, the show-once interstitial with
 * its dismissal callback, and the URL the web query task loads. Ad loads finish through tasks
 * posted to the main looper. So every check that depends on a load first calls idle() to run them.
 * The web query cases read the last URL the WebView was asked to load, after the task has
 * completed.
 */
package app.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import ads.AdRequestBuilder;
import ads.AdRequestData;
import ads.BannerSize;
import ads.BannerView;
import interstitial.Interstitial;

import com.google.android.gms.internal.ads.AdInfo;
import com.google.android.gms.internal.ads.LoadedInterstitial;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.GalleryActivity;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.MainActivity;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import webquery.QueryParams;
import webquery.QueryWebSession;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Minimal BaseActivity subclass whose only change is counting onInterstitialDismissed calls,
     * so a test can tell whether a show reached the dismissal path.
     */
    public static class Probe extends BaseActivity {
        int dismissed;

        @Override
        public void onInterstitialDismissed() {
            dismissed++;
        }
    }

    /**
     * Runs every task queued on the paused main looper; without it, callbacks posted by ad loads
     * would not yet have run when the asserts read state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsOnceLoadedAndFollowsTheScreen() {
        // Only create() is called here, so the container can be checked before the activity
        // resumes; it stays GONE until a banner has loaded.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        assertEquals(View.GONE, main.adContainer.getVisibility());
        controller.start().resume().visible();
        idle();
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());
        BannerView banner = main.bannerAd;
        assertEquals(BannerSize.STANDARD, banner.adSize);
        assertEquals(banner, main.adContainer.getChildAt(0));
        // The same banner instance follows the activity: pause and resume flip its paused flag,
        // and destroy marks it destroyed.
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }

    /**
     * Sets the device configuration from a qualifier string, opens the gallery screen and returns
     * the loaded adaptive banner's size as width x height in dp.
     */
    private static String adaptiveSize(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, gallery.adContainer.getVisibility());
        BannerSize size = gallery.bannerAd.adSize;
        assertTrue(size.adaptive);
        return size.width + "x" + size.height;
    }

    @Test
    public void adaptiveBannerSizeBandsAndCaps() {
        // Width is always the screen width in dp. Heights grow with width (500 to 68, 600 to 77,
        // 640 to 81), and the last cases show the limits: 15% of a 400 dp height is 60, while 15%
        // of 300 is 45, which is raised to 50.
        assertEquals("392x61", adaptiveSize("w392dp-h851dp-440dpi")); // 1080 x 2340 px
        assertEquals("800x90", adaptiveSize("w800dp-h1000dp-mdpi")); // 99 capped at 90
        assertEquals("640x81", adaptiveSize("w640dp-h1000dp-mdpi"));
        assertEquals("600x77", adaptiveSize("w600dp-h1000dp-mdpi"));
        assertEquals("500x68", adaptiveSize("w500dp-h1000dp-mdpi"));
        assertEquals("392x60", adaptiveSize("w392dp-h400dp-mdpi")); // 15% of the height
        assertEquals("392x50", adaptiveSize("w392dp-h300dp-mdpi")); // never below 50
    }

    @Test
    public void interstitialShowsOnceThenIsCleared() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // setup() plus idle() is enough for the main activity to load an interstitial on its own.
        assertTrue(main.interstitialAd instanceof LoadedInterstitial);
        main.showInterstitial();
        idle();
        assertNull(main.interstitialAd);
        // A second show with nothing loaded must just return; the test passes only if it doesn't
        // throw.
        main.showInterstitial();

        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        // Probe loads explicitly, and the show then reaches onInterstitialDismissed exactly once.
        probe.loadInterstitialAd();
        idle();
        probe.showInterstitial();
        idle();
        assertEquals(1, probe.dismissed);

        // a failed load leaves nothing to show
        probe.loadInterstitialAd();
        idle();
        // This load reports to an AdLoadCallback for the probe and is expected to fail; the
        // callback then leaves interstitialAd null.
        Interstitial.load(probe, "", new AdRequestData(new AdRequestBuilder(13)), new AdLoadCallback(probe));
        idle();
        assertNull(probe.interstitialAd);
        probe.showInterstitial();
        idle();
        // Still 1, because showing with nothing loaded never calls onInterstitialDismissed.
        assertEquals(1, probe.dismissed);
    }

    /**
     * Builds a query session around a plain WebView, runs AdUrlLoadTask to completion and returns
     * the URL the WebView last loaded. The extras are put in reverse key order so the caller can
     * see that they come out sorted.
     */
    private static String webQuery(CompletableFuture<AdInfo> adInfo) throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        QueryParams params = new QueryParams("garden", "pub-7", "3.1");
        params.extras.put("theme", "dark");
        params.extras.put("lang", "en");
        AdUrlLoadTask task = new AdUrlLoadTask(new QueryWebSession(RuntimeEnvironment.getApplication(), webView, params, adInfo, "https://example.test/search"));
        // get() blocks until the task ends, and idle() then runs anything it left on the main
        // looper.
        task.execute();
        task.get();
        idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void webQueryUrlCarriesParamsSortedExtrasAndAdInfo() throws Exception {
        // The fixed params come first after the fragment mark, then the extras sorted by key: lang
        // comes before theme even though theme was put first.
        String base = "https://example.test/search#query=garden&pubId=pub-7&mappver=3.1&lang=en&theme=dark";
        assertEquals(base + "&adinfo=sig", webQuery(CompletableFuture.completedFuture(new AdInfo("sig"))));
        // A future that never completes leaves adinfo off, and the task still finishes, since
        // get() above returns.
        assertEquals(base, webQuery(new CompletableFuture<>()));
    }
}
