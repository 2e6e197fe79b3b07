package app.factory;

/**
 * Builds the sign-in client of a connection.
 */
public class ClientFactory {
}
