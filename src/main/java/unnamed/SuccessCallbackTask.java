/*
 * Holds a callback and a parsed result so that delivery can be posted as a Runnable. The manager
 * argument is not stored. onSuccess runs on whichever thread runs the task.
 */
package unnamed;

/** Delivers a parsed result to the callback; posted to the main looper. */
public final class SuccessCallbackTask<T> implements Runnable {
    public final ResponseCallback<T> callback;
    public final T result;

    public SuccessCallbackTask(HttpClientManager manager, ResponseCallback<T> callback, T result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onSuccess(result);
    }
}
