/*
 * Background task with two modes, chosen by which constructor is used. Given a MySplashScreen, it
 * waits five seconds and then moves the splash on. Given a QueryWebSession, it builds a query URL
 * from the session's parameters and optional ad signals, then loads that URL into the session's
 * WebView. The data field holds whichever object was passed, and both doInBackground and
 * onPostExecute cast it back according to the mode.
 */
package app.handlers;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.MySplashScreen;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.SupportApplication;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.AdInfo;
import com.google.android.gms.internal.ads.AdInfoException;
import com.google.android.gms.internal.ads.AdSetting;

import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import text.StringUtil;
import webquery.QueryParams;
import webquery.QueryWebSession;

// Background task: splash delay or building the web query URL
public final class AdUrlLoadTask extends AsyncTask<Void, Void, String> {
    private final Object data;
    private final int mode;

    // 0=thread sleep for 5sec
    // 1=retrieving ad data and building url

    public AdUrlLoadTask(MySplashScreen data) {
        this.mode = 0;
        this.data = data;
    }

    /**
     * Mode 1: the session must already hold infoFuture, params and context when the task runs.
     */
    public AdUrlLoadTask(QueryWebSession data) {
        this.mode = 1;
        this.data = data;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // 1: retrieving ad data and return URL with query parameters
        switch (this.mode) {
            case 0: {
                try {
                    // Mode 0 returns null on both paths, so onPostExecute gets no URL in this
                    // mode.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
            default: {
                QueryWebSession data = (QueryWebSession) this.data;
                try {
                    // Waits at most one second; on timeout, interrupt or failure, the warning is
                    // logged and data.adInfo keeps whatever it held before.
                    data.adInfo = data.infoFuture.get(1000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    AdsLog.warn("", e);
                }
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) AdSetting.QUERY_PATH.get());
                QueryParams params = data.params;
                builder.appendQueryParameter("query", params.query);
                builder.appendQueryParameter("pubId", params.pubId);
                builder.appendQueryParameter("mappver", params.appVersion);
                TreeMap<String, String> treeMap = params.extras;
                // TreeMap keys come out sorted, so extras {b=2, a=1} are appended as a=1 then b=2,
                // after query, pubId and mappver.
                for (String key : treeMap.keySet()) {
                    builder.appendQueryParameter(key, treeMap.get(key));
                }
                Uri build = builder.build();
                AdInfo adInfo = data.adInfo;
                if (adInfo != null) {
                    try {
                        Context applicationContext = data.context;
                        // On AdInfoException, the plain URL from the builder is kept.
                        build = AdInfo.appendTo(build, adInfo.signals.forContext(applicationContext));
                    } catch (AdInfoException e2) {
                        AdsLog.warn("Unable to process ad data", e2);
                    }
                }
                String baseUrl = data.getBaseUrl();
                // Only the encoded query of the built Uri is used: the result is the session's
                // base URL, then "#", then that query, for example base#query=q&pubId=p&mappver=v.
                String encodedQuery = build.getEncodedQuery();
                return StringUtil.concat(baseUrl, "#", encodedQuery);
            }
        }
    }

    @Override
    protected void onPostExecute(String adUrl) {
        switch (this.mode) {
            case 0: {
                super.onPostExecute(adUrl);
                // isInForeground is set by BaseActivity.onResume() and cleared by onPause().
                if (SupportApplication.isInForeground) {
                    MySplashScreen mySplashScreen = (MySplashScreen) this.data;
                    mySplashScreen.runOnUiThread(new DrawOrProceedRunnable(3, mySplashScreen));
                } else {
                    ((MySplashScreen) this.data).proceed();
                }
                break;
            }
            default: {
                WebView webView = ((QueryWebSession) this.data).webView;
                // Loads only when the session still has a WebView and a URL was built.
                if (webView != null && adUrl != null) {
                    webView.loadUrl(adUrl);
                    break;
                }
                break;
            }
        }
    }
}
