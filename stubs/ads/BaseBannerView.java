// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package ads;

import android.content.Context;
import android.view.View;

public class BaseBannerView extends View {
    public boolean paused;
    public boolean destroyed;

    public BaseBannerView(Context context) {
        super(context);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
