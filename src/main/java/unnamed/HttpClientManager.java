/*
 * Singleton that sends GET requests through OkHttp, parses the JSON body with Gson into the
 * callback's response class, and reports success or failure on the main thread or the current
 * thread, as the callback asks. request goes to enqueue, which builds the call with buildHttpCall
 * and hands OkHttp a ResponseCallbackAdapter. The static dispatchResponse and dispatchFailure
 * forward to handleResponse and callResponseFailOnThread. Every request gets locale, language, app
 * id and timestamp query parameters plus fixed headers.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientManager {
    /**
     * volatile so that the double-checked read in getInstance sees a fully constructed manager.
     */
    public static volatile HttpClientManager instance;
    public final String TAG = HttpClientManager.class.getSimpleName();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public OkHttpClient client;

    public HttpClientManager(Context context) {
        this.context = context;
        // Only the connect timeout is set, to 30 seconds. Other client settings keep OkHttp
        // defaults.
        this.client = new OkHttpClient().newBuilder().connectTimeout(30L, TimeUnit.SECONDS).build();
    }

    /**
     * Static entry points that forward a failure or a response to the given manager's instance
     * methods.
     */
    public static void dispatchFailure(HttpClientManager manager, int code, String message, Exception exc, ResponseCallback responseCallback) {
        manager.callResponseFailOnThread(code, message, exc, responseCallback);
    }

    public static void dispatchResponse(HttpClientManager manager, Response response, ResponseCallback responseCallback) throws IOException {
        manager.handleResponse(response, responseCallback);
    }

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    // Built with the application context from AppContext, not the caller's
                    // context.
                    instance = new HttpClientManager(AppContext.get());
                }
            }
        }
        return instance;
    }

    public final <T> void callResponseFailOnThread(int code, String message, Exception exc, ResponseCallback<T> responseCallback) {
        DebugLog.debug(TAG, " callResponeFailOnThread code:" + code + " message:" + message + " " + exc);
        // Callbacks that want the main thread get a FailureCallbackTask posted through
        // mainHandler. Others are invoked directly on the current thread.
        if (responseCallback.isCallbackOnMainThread()) {
            this.mainHandler.post(new FailureCallbackTask(this, responseCallback, code, message, exc));
        } else {
            responseCallback.onFailure(code, message, exc);
        }
    }

    public final <T> void enqueue(String url, Map<String, Object> params, final ResponseCallback<T> responseCallback) {
        buildHttpCall(url, params, true).enqueue(new ResponseCallbackAdapter(this, responseCallback));
    }

    public final <T> void handleResponse(Response response, final ResponseCallback<T> responseCallback) throws IOException {
        // Any exception while reading the body, parsing it or delivering success is reported as
        // code -1 with message "json error". That includes an exception thrown by onSuccess when
        // it runs inline.
        try {
            String body = response.body().string();
            DebugLog.debug(TAG, " handleResponse step:" + body);
            T parseJson = parseJson(body, responseCallback.getResponseClass());
            callResponseSuccessOnThread(parseJson, responseCallback);
        } catch (Exception e) {
            callResponseFailOnThread(-1, "json error", e, responseCallback);
            DebugLog.info(TAG, " handleResponse " + e);
            e.printStackTrace();
        }
    }

    /**
     * Always builds a GET request from the URL plus common parameters and headers.
     */
    public final Call buildHttpCall(String url, Map<String, Object> params, boolean reset) {
        String fullUrl = appendCommonParams(url);
        DebugLog.debug(TAG, " buildHttpCall:" + fullUrl);
        Request.Builder builder = new Request.Builder();
        builder.url(fullUrl);
        builder.headers(buildHeaders());
        builder.get();
        Request request = builder.build();
        return client.newCall(request);
    }

    public final <T> void callResponseSuccessOnThread(final T t, final ResponseCallback<T> responseCallback) {
        DebugLog.debug(TAG, " callResponeSuccessOnThread " + t);
        if (responseCallback.isCallbackOnMainThread()) {
            this.mainHandler.post(new SuccessCallbackTask(this, responseCallback, t));
        } else {
            responseCallback.onSuccess(t);
        }
    }

    public <T> T parseJson(String json, Class<T> tClass) {
        // A new Gson instance is created for each parse.
        Gson gson = new GsonBuilder().create();
        DebugLog.info(TAG, " handleResponse --- " + tClass);
        return gson.fromJson(json, tClass);
    }

    /**
     * Parameters are joined with "&", so originUrl must already contain a query string. For
     * example, "path?a=1" becomes "path?a=1&lc=US&lang=en&app_id=1&first_time=" followed by the
     * current epoch milliseconds. lc comes from the JVM default locale and lang from the resources
     * configuration, so the two can come from different locales.
     */
    public final String appendCommonParams(String originUrl) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(originUrl);
        sb2.append("&");
        sb2.append("lc");
        sb2.append("=");
        sb2.append(Locale.getDefault().getCountry());
        sb2.append("&");
        sb2.append("lang");
        sb2.append("=");
        sb2.append(this.context.getResources().getConfiguration().locale.getLanguage());
        sb2.append("&");
        sb2.append("app_id");
        sb2.append("=");
        sb2.append("1");
        sb2.append("&");
        sb2.append("first_time");
        sb2.append("=");
        sb2.append(Long.toString(currentTimeMillis));
        return sb2.toString();
    }

    public final Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.add("x-cipher-spec", "1");
        builder.add("package-name", AppContext.get().getPackageName());
        builder.add("package-ver", String.valueOf(AppUtils.getVersionCode(AppContext.get())));
        return builder.build();
    }

    /**
     * Public entry point; delegates directly to enqueue.
     */
    public <T> void request(String url, Map<String, Object> params, ResponseCallback<T> responseCallback) {
        enqueue(url, params, responseCallback);
    }
}
