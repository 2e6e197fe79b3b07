/*
 * Routes connection callbacks into a sign-in session and a failure listener. The constructor keeps
 * the context, handler and options, copies the scope set reference from options and always uses
 * the default client factory. A connect starts the session with this object, a suspension
 * disconnects it, and a failure goes unchanged to resultListener.
 */
package app.connection;

import android.content.Context;
import android.os.Handler;

import app.api.ConnectionFailedListener;
import app.api.ConnectionListener;
import app.binder.RemoteCallbacks;
import app.callbacks.FailureListener;
import app.client.ClientSettings;
import app.factory.ClientFactory;
import app.signin.SignInDefaults;
import app.signin.SignInSession;
import app.status.ConnectionStatus;

import java.util.Set;

public final class ConnectionClient extends RemoteCallbacks implements ConnectionListener, ConnectionFailedListener {
    public static final ClientFactory DEFAULT_FACTORY = SignInDefaults.FACTORY;

    public final Context context;
    public final Handler handler;
    public final ClientFactory clientFactory;
    public final ClientSettings options;
    public final Set scopes;
    /**
     * The constructor sets neither this nor signInManager. Each must be assigned before the
     * callback that uses it arrives, or that callback throws NullPointerException. ActionRunner's
     * code 0 also reports through this listener.
     */
    public FailureListener resultListener;
    public SignInSession signInManager;

    public ConnectionClient(Context context, Handler handler, ClientSettings options) {
        this.context = context;
        this.handler = handler;
        this.options = options;
        this.scopes = options.scopes;
        this.clientFactory = DEFAULT_FACTORY;
    }

    @Override
    public void onConnectionSuspended(int reason) {
        this.signInManager.disconnect();
    }

    @Override
    public void onConnected() {
        this.signInManager.start(this);
    }

    @Override
    public void onConnectionFailed(ConnectionStatus result) {
        this.resultListener.onFailure(result);
    }
}
