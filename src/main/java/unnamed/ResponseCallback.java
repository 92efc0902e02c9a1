/*
 * isCallbackOnMainThread picks the thread results are delivered on, and getResponseClass is the
 * type the body is parsed into.
 */
package unnamed;

/**
 * Receives the result of an HttpClientManager request: the body parsed as getResponseClass(), or
 * a failure code and message.
 */
public interface ResponseCallback<T> {
    boolean isCallbackOnMainThread();

    Class<T> getResponseClass();

    void onSuccess(T result);

    void onFailure(int code, String message, Exception exc);
}
