/*
 * Task that holds a failed ConnectionResult and, when its failure is signalled, hands that result
 * to the ConnectionManager held by its client.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureTask extends BaseTask {
    public final ConnectionClient client;
    public final ConnectionResult result;

    public ConnectionFailureTask(ConnectionClient client, TaskOwner owner, ConnectionResult result) {
        super(owner);
        this.client = client;
        this.result = result;
    }

    @Override
    public final void notifyFailed() {
        ConnectionManager.onConnectionFailed(this.client.manager, this.result);
    }
}
