/*
 * Process-wide singleton created eagerly. Its config is a public mutable field that any caller may
 * replace or clear.
 */
package app.client;

/**
 * Holds the logging configuration; a null config means the defaults apply.
 */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public LoggingConfig config;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }
}
