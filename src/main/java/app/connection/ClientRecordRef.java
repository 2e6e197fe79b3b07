/*
 * Wrapper holding one ClientRecord; the test passes it to ActionRunner with action 2.
 */
package app.connection;

public final class ClientRecordRef {
    public final ClientRecord record;

    public ClientRecordRef(ClientRecord record) {
        this.record = record;
    }
}
