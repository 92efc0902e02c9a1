package com.mineto.internal.ad.request;

import com.mineto.internal.ad.model.AdResponse;
import com.mineto.internal.util.Logger;

/**
 * Stand-in for the native-ad SDK's ad request, whose ad server can't be reached here. Nothing is
 * fetched: the callback gets, at once, the response a test handed over with setResponse (used
 * once), or else null, which callers read as no ads.
 */
public class AdRequest<C, R> {
    private static AdResponse<?, ?> response;

    public static void setResponse(AdResponse<?, ?> next) {
        response = next;
    }

    @SuppressWarnings("unchecked")
    public AdRequest(Class<C> creativeClass, Class<R> responseClass,
                     AdRequestCallback<C, R> callback, AdRequestParams params) {
        Logger.log("request " + params.placementId + " count " + params.count);
        AdResponse<C, R> next = (AdResponse<C, R>) response;
        response = null;
        callback.onSuccess(next);
    }

    public interface AdRequestCallback<C, R> {
        void onError(int error, String message);

        void onSuccess(AdResponse<C, R> response);
    }
}
