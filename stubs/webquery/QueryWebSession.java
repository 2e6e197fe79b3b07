// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package webquery;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.AdInfo;

import java.util.concurrent.Future;

/** A web query page: its WebView, parameters, and the ad info that may still arrive. */
public class QueryWebSession {
    public final Context context;
    public final WebView webView;
    public final QueryParams params;
    public final Future<AdInfo> infoFuture;
    public final String baseUrl;
    public AdInfo adInfo;

    public QueryWebSession(Context context, WebView webView, QueryParams params, Future<AdInfo> infoFuture, String baseUrl) {
        this.context = context;
        this.webView = webView;
        this.params = params;
        this.infoFuture = infoFuture;
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
