/*
 * Keeps the ClientRecords by key and the Handler that receives call reports; in the test, reports
 * arrive as message 18 carrying a ReportPayload.
 */
package app.connection;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * The clients by key, and the handler that takes call reports.
 */
public final class ApiManager {
    /**
     * ClientKey does not override equals or hashCode, so a lookup must use the same key instance
     * that was put.
     */
    public final Map<ClientKey, ClientRecord> clients = new HashMap<>();
    public final Handler handler;
    public boolean loggingEnabled;

    public ApiManager(Handler handler, boolean loggingEnabled) {
        this.handler = handler;
        this.loggingEnabled = loggingEnabled;
    }

    public boolean shouldLog() {
        return loggingEnabled;
    }
}
