/*
 * Runs one piece of work on a Dispatcher's executor as part of a call to a host. executeOn hands
 * an AsyncCall to an ExecutorService, and on either path it reports back through
 * dispatcher.finishedAsync. If the executor throws instead of accepting the call, executeOn
 * reports it at once. Otherwise run reports it after the work returns or throws.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * A call to one host that the Dispatcher schedules. Its AsyncCall runs the given work on the
 * dispatcher's executor and then tells the dispatcher it finished.
 */
public final class RealCall {
    public final Dispatcher dispatcher;
    public final String host;
    public final boolean forWebSocket;

    public RealCall(Dispatcher dispatcher, String host, boolean forWebSocket) {
        this.dispatcher = dispatcher;
        this.host = host;
        this.forWebSocket = forWebSocket;
    }

    public final class AsyncCall implements Runnable {
        public final Runnable work;

        public AsyncCall(Runnable work) {
            this.work = work;
        }

        public RealCall get() {
            return RealCall.this;
        }

        public String host() {
            return host;
        }

        /** Starts the call on the executor; a call the executor refuses is finished at once. */
        public void executeOn(ExecutorService executor) {
            // Set only after execute returns, so if execute throws (for example a
            // RejectedExecutionException) the flag stays false and the finally reports the call
            // finished; the exception still reaches the caller.
            boolean started = false;
            try {
                executor.execute(this);
                started = true;
            } finally {
                if (!started) {
                    dispatcher.finishedAsync(this);
                }
            }
        }

        @Override
        public void run() {
            try {
                work.run();
            } finally {
                // In finally, so the dispatcher hears of the end even when the work throws.
                dispatcher.finishedAsync(this);
            }
        }
    }
}
