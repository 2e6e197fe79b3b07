/*
 * When a task completes, builds a CallLogEntry with the call's outcome and timing and posts it as
 * message 18 on the ApiManager's handler. Nothing is reported when the manager says not to log,
 * when the logging config disables it, or when the client record or its client is missing.
 * LoggingConfig values decide timing, sample rate, log level and event limit. Where a feature
 * check applies, the client's FeatureConfig then adjusts timing and the event limit. findFeature
 * uses allow and block lists and the record's call count to decide whether a call is reported at
 * all.
 */
package app.connection;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import app.api.StatusException;
import app.client.BaseClient;
import app.client.CallLogEntry;
import app.client.ClientInfo;
import app.client.ConfigStore;
import app.client.FeatureConfig;
import app.client.LoggingConfig;
import app.status.ConnectionStatus;
import app.tasks.CompletionListener;
import app.tasks.PendingTask;

import com.google.android.gms.common.api.Status;

public final class ResultReporter implements CompletionListener {
    public final int featureId;
    public final ApiManager manager;
    public final ClientKey requestManager;
    /**
     * Wall-clock start time. A value of zero or below turns off timing in the report.
     */
    public final long startMs;
    /**
     * Start time from SystemClock.elapsedRealtime, so the elapsed figure is not affected by
     * wall-clock changes.
     */
    public final long startElapsedMs;

    public ResultReporter(ApiManager manager, int featureId, ClientKey requestManager, 
                       long startMs, long startElapsedMs) {
        this.manager = manager;
        this.featureId = featureId;
        this.requestManager = requestManager;
        this.startMs = startMs;
        this.startElapsedMs = startElapsedMs;
    }

    @Override
    public void onComplete(PendingTask task) {
        // Early exit if logging should not be active
        if (!manager.shouldLog()) {
            return;
        }
        
        // Check logging configuration
        ConfigStore logManager = ConfigStore.getInstance();
        LoggingConfig config = logManager.config;
        
        if (config != null && !config.loggingEnabled) {
            return;
        }

        // Get client record
        ClientRecord record = manager.clients.get(requestManager);
        if (record == null) {
            return;
        }
        
        // Get client; a record without one reports nothing
        BaseClient client = record.client;
        if (client == null) {
            return;
        }

        // Configuration variables
        boolean shouldLogElapsed = this.startMs > 0;
        // These defaults apply only when no LoggingConfig is present: sample rate 0, log level
        // 5000 and at most 100 events.
        int sampleRate = 0;
        int logLevel = 5000;
        int maxEvents = 100;
        int clientVersion = client.clientVersion;
        
        // Process configuration if available
        if (config != null) {
            shouldLogElapsed &= config.timingEnabled;
            logLevel = config.logLevel;
            maxEvents = config.maxEvents;
            sampleRate = config.sampleRate;

            // Handle feature flags for specific clients
            ClientInfo clientInfo = client.clientInfo;
            // Clients without ClientInfo, or clients that skip the feature check, keep the
            // LoggingConfig values.
            if (clientInfo != null && !client.skipsFeatureCheck()) {
                // Find matching feature flag
                FeatureConfig featureFlag = findFeature(record, client, this.featureId);
                if (featureFlag == null) {
                    // A call that findFeature filters out sends no report at all.
                    return;
                }
                
                // The feature flag's timing setting replaces the config's timingEnabled here; the
                // two are not combined.
                shouldLogElapsed = featureFlag.timingEnabled && (this.startMs > 0);
                maxEvents = featureFlag.maxCalls;
            }
        }

        // Process request result
        int statusCode = 0;
        int resultCode = -1;
        
        if (task.isSuccessful()) {
            statusCode = 0;
            resultCode = 0;
        } else if (task.canceled) {
            statusCode = 100;
            resultCode = -1;
        } else {
            Exception exception = task.getException();
            if (exception instanceof StatusException) {
                Status status = ((StatusException) exception).status;
                statusCode = status.statusCode;
                ConnectionStatus resultObj = status.connectionStatus;
                resultCode = (resultObj == null) ? -1 : resultObj.errorCode;
            } else {
                statusCode = 101;
                resultCode = -1;
            }
        }

        // Create log entry with timing data
        long startTime = 0;
        long completionTime = 0;
        int elapsedMs = -1;
        
        // Without timing, the entry carries zero for both times and -1 for the elapsed value.
        if (shouldLogElapsed) {
            startTime = this.startMs;
            completionTime = System.currentTimeMillis();
            elapsedMs = (int)(SystemClock.elapsedRealtime() - this.startElapsedMs);
        }

        // Create and send log message
        CallLogEntry apiCall = new CallLogEntry(
            this.featureId,
            statusCode,
            resultCode,
            startTime,
            completionTime,
            null,
            null,
            clientVersion,
            elapsedMs
        );

        // Send to API manager
        Handler handler = this.manager.handler;
        // Message code 18 carries the entry together with the sampling values, so the rest of the
        // work runs on the handler's thread.
        Message message = handler.obtainMessage(
            18, 
            new ReportPayload(apiCall, sampleRate, logLevel, maxEvents)
        );
        handler.sendMessage(message);
    }

    // Finds the feature configuration that applies to this call, or null if the call is filtered out
    public static FeatureConfig findFeature(ClientRecord record, BaseClient client, int featureId) {
        ClientInfo clientInfo = client.clientInfo;
        if (clientInfo == null) {
            return null;
        }
        
        FeatureConfig featuredConfig = clientInfo.featureConfig;
        
        if (featuredConfig == null || !featuredConfig.enabled) {
            return null;
        }
        
        // Check allowed features
        if (featuredConfig.allowedFeatures != null) {
            boolean allowed = false;
            for (int f : featuredConfig.allowedFeatures) {
                if (f == featureId) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) return null;
        } else if (featuredConfig.blockedFeatures != null) {
            // Without an allow list, check disabled features
            for (int f : featuredConfig.blockedFeatures) {
                if (f == featureId) {
                    return null;
                }
            }
        }

        // Check event limit
        if (record.callCount >= featuredConfig.maxCalls) {
            return null;
        }
        
        return featuredConfig;
    }
}
