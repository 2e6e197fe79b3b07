// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package ads;

public class AdLoadError {
    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}
