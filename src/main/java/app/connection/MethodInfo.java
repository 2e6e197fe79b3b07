/*
 * Remote method definition. invoke runs it against the client and must complete the given
 * TaskSource; autoResolve and features describe what it needs.
 */
package app.connection;

import android.os.RemoteException;

import app.client.BaseClient;
import app.status.FeatureSpec;
import app.tasks.TaskSource;

/**
 * The remote method a call runs; the caller supplies it and completes the source from invoke.
 */
public abstract class MethodInfo {
    public boolean autoResolve;
    public FeatureSpec[] features;

    public abstract void invoke(BaseClient client, TaskSource source) throws RemoteException;
}
