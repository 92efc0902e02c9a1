/*
 * Carries one failure's code, message and exception to a ResponseCallback, so the call runs later
 * on whichever thread runs the task.
 */
package unnamed;

/** Delivers a failure to the callback; posted to the main looper. */
public final class FailureCallbackTask<T> implements Runnable {
    public final ResponseCallback<T> callback;
    public final int code;
    public final String message;
    public final Exception exc;

    public FailureCallbackTask(HttpClientManager manager, ResponseCallback<T> callback, int code, String message, Exception exc) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.exc = exc;
    }

    @Override
    public void run() {
        callback.onFailure(code, message, exc);
    }
}
