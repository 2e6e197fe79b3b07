// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.google.android.gms.internal.ads;

/** Settings; d holds the path of the web query page. */
public class b7 {
    public static final b7 d = new b7("query");

    public final Object value;

    public b7(Object value) {
        this.value = value;
    }

    public Object l() {
        return value;
    }
}
