/*
 * Holds one shared ClientFactory instance, created when the class first loads.
 */
package app.signin;

import app.factory.ClientFactory;

public final class SignInDefaults {
    public static final ClientFactory FACTORY = new ClientFactory();
}
