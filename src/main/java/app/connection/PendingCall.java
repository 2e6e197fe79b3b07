/*
 * Holds an API call, its absolute timeout in milliseconds and an ApiInstance. The constructor
 * takes only a ServiceCall but stores it as an ApiCall.
 */
package app.connection;

import app.api.ApiInstance;

public final class PendingCall {
    public final ApiCall call;
    public final int absoluteTimeoutMs;
    public final ApiInstance result;

    public PendingCall(final ServiceCall call, final int absoluteTimeoutMs, final ApiInstance result) {
        this.call = call;
        this.absoluteTimeoutMs = absoluteTimeoutMs;
        this.result = result;
    }
}
