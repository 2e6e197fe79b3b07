// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.google.android.gms.internal.ads;

/** Settings; QUERY_PATH holds the path of the web query page. */
public class AdSetting {
    public static final AdSetting QUERY_PATH = new AdSetting("query");

    public final Object value;

    public AdSetting(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
