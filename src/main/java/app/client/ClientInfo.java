/*
 * Per-client holder of the FeatureConfig that decides which calls are reported.
 */
package app.client;

public final class ClientInfo {
    public FeatureConfig featureConfig;
}
