/*
 * Message object for the report handler: one CallLogEntry plus sample rate, log level and event
 * limit. With no LoggingConfig, the test sees maxEvents 100.
 */
package app.connection;

import app.client.CallLogEntry;

public final class ReportPayload {
    public final CallLogEntry entry;
    public final int sampleRate;
    public final int logLevel;
    public final int maxEvents;

    public ReportPayload(CallLogEntry entry, int sampleRate, int logLevel, int maxEvents) {
        this.entry = entry;
        this.sampleRate = sampleRate;
        this.logLevel = logLevel;
        this.maxEvents = maxEvents;
    }
}
