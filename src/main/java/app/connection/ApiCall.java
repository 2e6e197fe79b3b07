/*
 * Abstract call queued on a ClientRecord. Subclasses state the features they need and whether
 * those resolve on their own, run against the record, and end by failing with a Status or
 * exception or by completing through a CallTracker registration.
 */
package app.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.status.FeatureSpec;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.CallTracker;

/**
 * A call waiting to run on a connected client.
 */
public abstract class ApiCall {
    // Status code given to a call whose remote method failed.
    public static final int REMOTE_EXCEPTION = 19;

    public final int clientCallId;

    public ApiCall(int clientCallId) {
        this.clientCallId = clientCallId;
    }

    public abstract boolean shouldAutoResolveFeatures(ClientRecord clientRecord);

    public abstract FeatureSpec[] getRequiredFeatures(ClientRecord clientRecord);

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(RuntimeException ex);

    /**
     * May throw DeadObjectException; ClientRecord.resume catches it and turns it into
     * failWithStatus.
     */
    public abstract void execute(ClientRecord clientRecord) throws DeadObjectException;

    public abstract void registerCompletion(CallTracker tracker, boolean value);

    /**
     * Ignores the exception itself: every RemoteException maps to status code 19 with no
     * resolution and no connection status.
     */
    public static Status statusFromRemoteException(RemoteException ex) {
        return new Status(REMOTE_EXCEPTION, null, null);
    }
}
