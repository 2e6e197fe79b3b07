// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package fullscreen;

public abstract class ContentCallback {
    public ContentCallback(int kind, int flags) {
    }

    public abstract void onShown();

    public abstract void onDismissed();
}
