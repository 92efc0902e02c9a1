/*
 * Records the most recent connection failure and overwrites any earlier one.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Keeps a service connection's state: the result of its last failed attempt. */
public class ConnectionManager {
    public ConnectionResult lastFailure;

    /**
     * A null manager throws NullPointerException; a null result clears the stored failure.
     */
    public static void onConnectionFailed(ConnectionManager manager, ConnectionResult result) {
        manager.lastFailure = result;
    }
}
