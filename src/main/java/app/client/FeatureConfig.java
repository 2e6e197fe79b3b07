/*
 * Mutable per-client reporting settings: an on/off flag, allow and block lists of feature ids, a
 * call limit and a timing flag.
 */
package app.client;

/**
 * Which features of a client are reported. With an allow list the block list is not read.
 */
public final class FeatureConfig {
    public boolean enabled;
    public int[] allowedFeatures;
    public int[] blockedFeatures;
    public int maxCalls;
    public boolean timingEnabled;
}
