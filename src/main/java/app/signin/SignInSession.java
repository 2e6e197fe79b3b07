/*
 * Two-method contract that a ConnectionClient calls to begin and to end sign-in.
 */
package app.signin;

import app.connection.ConnectionClient;

/**
 * The sign-in session a ConnectionClient drives; the caller supplies it.
 */
public interface SignInSession {
    void start(ConnectionClient client);

    void disconnect();
}
