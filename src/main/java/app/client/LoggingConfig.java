/*
 * Global logging settings kept in ConfigStore: switches, level, event limit and sample rate.
 */
package app.client;

public final class LoggingConfig {
    public boolean loggingEnabled;
    public boolean timingEnabled;
    public int logLevel;
    public int maxEvents;
    public int sampleRate;
}
