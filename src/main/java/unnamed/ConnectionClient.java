/*
 * Holds a reference to the ConnectionManager whose failure state it shares.
 */
package unnamed;

/** A client of a service connection; its manager keeps the connection's state. */
public class ConnectionClient {
    public final ConnectionManager manager;

    public ConnectionClient(ConnectionManager manager) {
        this.manager = manager;
    }
}
