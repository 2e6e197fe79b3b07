/*
 * Checked exception that carries the failing Status; its message is built from the status code, so
 * code 8 reads "status 8".
 */
package app.api;

import com.google.android.gms.common.api.Status;

/**
 * A call that failed with a Status.
 */
public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super("status " + status.statusCode);
        this.status = status;
    }
}
