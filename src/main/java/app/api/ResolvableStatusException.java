/*
 * Subtype of StatusException with no fields or behaviour of its own; callers tell the two apart
 * only by type.
 */
package app.api;

import com.google.android.gms.common.api.Status;

/**
 * A failed call whose Status carries a resolution the user can start.
 */
public class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
