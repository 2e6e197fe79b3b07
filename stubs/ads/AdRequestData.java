// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package ads;

import com.bumptech.glide.c_2;

public class AdRequestData {
    public final c_2 builder;

    public AdRequestData(c_2 builder) {
        this.builder = builder;
    }
}
