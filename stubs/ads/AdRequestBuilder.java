// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package ads;

/** The ad request builder. */
public class AdRequestBuilder {
    public final int flags;

    public AdRequestBuilder(int flags) {
        this.flags = flags;
    }
}
