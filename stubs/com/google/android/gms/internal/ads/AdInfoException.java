// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.google.android.gms.internal.ads;

/** Ad info that could not be added to a URL. */
public class AdInfoException extends Exception {
    public AdInfoException(String message) {
        super(message);
    }
}
