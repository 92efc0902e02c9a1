/*
 * Adapts OkHttp's Callback to HttpClientManager's static dispatch helpers. It holds the manager
 * and the app-level callback, so each OkHttp outcome is routed back through the manager together
 * with its callback.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that hands a response or a failure back to the manager, which parses it and
 * calls the ResponseCallback. A failed call reports code -1 with the exception's message.
 */
public final class ResponseCallbackAdapter implements Callback {
    public final HttpClientManager manager;
    public final ResponseCallback callback;

    public ResponseCallbackAdapter(HttpClientManager manager, ResponseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // -1 stands for "no HTTP status", since the request never produced a response; the
        // IOException goes along so the callback can inspect it.
        HttpClientManager.dispatchFailure(manager, -1, e.getMessage(), e, callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The Response is passed on as it is; reading its body is left to dispatchResponse.
        HttpClientManager.dispatchResponse(manager, response, callback);
    }
}
