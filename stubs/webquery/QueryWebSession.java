// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package webquery;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.F3;

import java.util.concurrent.Future;

/** A web query page: its WebView, parameters, and the ad info that may still arrive. */
public class QueryWebSession {
    public final Context context;
    public final WebView webView;
    public final QueryParams params;
    public final Future<F3> infoFuture;
    public final String baseUrl;
    public F3 adInfo;

    public QueryWebSession(Context context, WebView webView, QueryParams params, Future<F3> infoFuture, String baseUrl) {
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
