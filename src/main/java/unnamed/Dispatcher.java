/*
 * Queues asynchronous HTTP calls and runs them on a lazily created thread pool, capping them at
 * maxRequests overall and maxRequestsPerHost per host. Synchronous calls are only tracked so they
 * count as running. enqueue adds to the ready deque, and promoteAndExecute moves eligible calls
 * into the running deque and starts them outside the lock. finished removes a call, promotes
 * again, and runs idleCallback when nothing is left running. All three deques are guarded by the
 * instance lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class Dispatcher {
    public Runnable idleCallback;
    public ExecutorService executorService;
    public int maxRequests = 64;
    public int maxRequestsPerHost = 5;
    public final Deque<RealCall.AsyncCall> readyAsyncCalls = new ArrayDeque();
    public final Deque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque();
    public final Deque<RealCall> runningSyncCalls = new ArrayDeque();

    public synchronized ExecutorService getExecutorService() {
        if (this.executorService == null) {
            // With zero core threads and a SynchronousQueue, each submitted call gets a thread at
            // once, reusing an idle one if there is one, and idle threads end after 60 seconds.
            // Concurrency is bounded by maxRequests, not by the pool.
            this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), Util.threadFactory("OkHttp Dispatcher", false));
        }
        return this.executorService;
    }

    public void enqueue(RealCall.AsyncCall call) {
        synchronized (this) {
            this.readyAsyncCalls.add(call);
        }
        promoteAndExecute();
    }

    public synchronized void executed(RealCall call) {
        this.runningSyncCalls.add(call);
    }

    public void finishedAsync(RealCall.AsyncCall call) {
        finished(this.runningAsyncCalls, call);
    }

    public void finishedSync(RealCall call) {
        finished(this.runningSyncCalls, call);
    }

    public final <T> void finished(Deque<T> deque, T call) {
        Runnable idleCallback;
        synchronized (this) {
            // Removing a call that is not present, for example when it is finished twice, raises
            // an AssertionError instead of silently passing.
            if (deque.remove(call)) {
                idleCallback = this.idleCallback;
            } else {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        // idleCallback is read under the lock but run outside it. It runs only when promotion
        // leaves no sync or async call running.
        if (!promoteAndExecute() && idleCallback != null) {
            idleCallback.run();
        }
    }

    public final boolean promoteAndExecute() {
        List<RealCall.AsyncCall> executableCalls = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            Iterator<RealCall.AsyncCall> it = this.readyAsyncCalls.iterator();
            while (it.hasNext()) {
                RealCall.AsyncCall next = it.next();
                // Reaching the global cap ends the scan. A call whose host is at its cap stays
                // queued in order while later calls for other hosts can still go. For example,
                // with the limit at 5 and five calls running for host A, a ready call for A waits
                // while a call for B is promoted.
                if (this.runningAsyncCalls.size() >= this.maxRequests) {
                    break;
                } else if (callsPerHost(next) < this.maxRequestsPerHost) {
                    it.remove();
                    executableCalls.add(next);
                    this.runningAsyncCalls.add(next);
                }
            }
            isRunning = runningCallsCount() > 0;
        }
        int size = executableCalls.size();
        for (int i = 0; i < size; i++) {
            // Calls are submitted after the lock is released, so executor work never runs while
            // the dispatcher lock is held.
            executableCalls.get(i).executeOn(getExecutorService());
        }
        return isRunning;
    }

    public synchronized int runningCallsCount() {
        return this.runningAsyncCalls.size() + this.runningSyncCalls.size();
    }

    /**
     * Iterates runningAsyncCalls unsynchronized, so callers must hold the dispatcher lock, as
     * promoteAndExecute does.
     */
    public final int callsPerHost(RealCall.AsyncCall call) {
        int i = 0;
        for (RealCall.AsyncCall call2 : this.runningAsyncCalls) {
            // WebSocket calls are not counted toward a host's limit.
            if (!call2.get().forWebSocket && call2.host().equals(call.host())) {
                i++;
            }
        }
        return i;
    }
}
