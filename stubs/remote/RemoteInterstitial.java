// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package remote;

import android.os.RemoteException;

/** Showing reports shown, then dismissed, to the attached callback. */
public class RemoteInterstitial {
    public ContentCallbackBinder binder;

    public void setContentCallback(ContentCallbackBinder binder) throws RemoteException {
        this.binder = binder;
    }

    public void show() {
        if (binder != null) {
            binder.callback.onShown();
            binder.callback.onDismissed();
        }
    }
}
