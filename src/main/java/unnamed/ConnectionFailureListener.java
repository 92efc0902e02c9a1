/*
 * Extends the connection callbacks with a failure hook that also receives the Api involved and
 * whether that Api was optional.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public interface ConnectionFailureListener extends GoogleApiClient.ConnectionCallbacks {
    void onConnectionFailed(ConnectionResult result, Api<?> request, boolean isOptional);
}
