// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package ads;

public class AdRequestData {
    public final AdRequestBuilder builder;

    public AdRequestData(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
