// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package ads;

public abstract class AdEventListener {
    public void onLoaded() {
    }
}
