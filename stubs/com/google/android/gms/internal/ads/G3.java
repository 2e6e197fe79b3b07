// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.google.android.gms.internal.ads;

/** Ad info that could not be added to a URL. */
public class G3 extends Exception {
    public G3(String message) {
        super(message);
    }
}
