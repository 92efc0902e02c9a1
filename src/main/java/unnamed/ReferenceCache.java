/*
 * Hands out one AtomicReference per string key, creating an empty one on the first request. The
 * lock makes concurrent first requests for the same key receive the same reference.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceCache<T> {
    public final Map<String, AtomicReference<T>> cache = new HashMap<>();

    public final AtomicReference<T> getOrCreate(String key) {
        synchronized (this) {
            if (!this.cache.containsKey(key)) {
                this.cache.put(key, new AtomicReference<>());
            }
            return this.cache.get(key);
        }
    }
}
