package app.api;

/**
 * The API a pending call belongs to.
 */
public interface ApiInstance {
}
