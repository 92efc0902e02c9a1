package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Receives a failed connection result along with the request that caused it and whether that
 * request was optional.
 */
public interface ConnectionFailureListener extends ApiClient.ConnectionCallbacks {
    void onConnectionFailed(ConnectionResult result, ConnectionRequest<?> request, boolean isOptional);
}
