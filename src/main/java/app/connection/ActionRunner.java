/*
 * Runs one deferred action chosen by an integer code, and casts target to the type that code
 * expects. Code 0 reports a ConnectionStatus(4) failure to a ConnectionClient's resultListener.
 * Code 1 resumes a ClientRecord. Any other code disconnects the client of a ClientRecordRef, with
 * a message naming the client's class.
 */
package app.connection;

import app.client.BaseClient;
import app.status.ConnectionStatus;

public final class ActionRunner implements Runnable
{
    public final int action;
    public final Object target;
    
    public ActionRunner(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }
    
    @Override
    public final void run() {
        switch (action) {
            default: {
                final BaseClient client = ((ClientRecordRef) target).record.client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 1: {
                ((ClientRecord) target).resume();
                return;
            }
            case 0: {
                ((ConnectionClient) target).resultListener.onFailure(new ConnectionStatus(4));
                return;
            }
        }
    }
}
