// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package com.bumptech.glide;

/** The ad request builder. */
public class c_2 {
    public final int flags;

    public c_2(int flags) {
        this.flags = flags;
    }
}
