/*
 * Immutable record of one finished call: feature id, status and result codes, start and completion
 * times, method and package names, client version and elapsed milliseconds.
 */
package app.client;

/**
 * The report of one finished call.
 */
public final class CallLogEntry {
    public final int featureId;
    public final int statusCode;
    public final int resultCode;
    public final long startTime;
    public final long completionTime;
    public final String methodName;
    public final String callingPackage;
    public final int clientVersion;
    public final int elapsedMs;

    /**
     * Stores every value as given. In the test's reporter cases, statusCode is 0 for success, 100
     * for a canceled task, 101 for a plain exception, and resultCode comes from the status's
     * ConnectionStatus.
     */
    public CallLogEntry(int featureId, int statusCode, int resultCode, long startTime, long completionTime,
                        String methodName, String callingPackage, int clientVersion, int elapsedMs) {
        this.featureId = featureId;
        this.statusCode = statusCode;
        this.resultCode = resultCode;
        this.startTime = startTime;
        this.completionTime = completionTime;
        this.methodName = methodName;
        this.callingPackage = callingPackage;
        this.clientVersion = clientVersion;
        this.elapsedMs = elapsedMs;
    }
}
