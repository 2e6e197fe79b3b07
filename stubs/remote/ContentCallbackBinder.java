// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package remote;

import fullscreen.ContentCallback;

public class ContentCallbackBinder {
    public final ContentCallback callback;

    public ContentCallbackBinder(ContentCallback callback) {
        this.callback = callback;
    }
}
