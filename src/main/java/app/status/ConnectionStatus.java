/*
 * Immutable holder of one connection error code; code 3 in the test comes back as a report's
 * resultCode.
 */
package app.status;

public final class ConnectionStatus {
    public final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }
}
