package app.binder;

/**
 * Base of the objects that take callbacks from the remote side.
 */
public abstract class RemoteCallbacks {
}
