package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for ExoPlayer 2.8's HttpDataSource, with its base factory and request properties. */
public interface HttpDataSource extends DataSource {

    /** The base factory: makes a source that sends the given request properties. */
    abstract class BaseFactory {
        /**
         * Protected in the real factory, whose createDataSource calls it with its default request
         * properties.
         */
        public abstract HttpDataSource createDataSourceInternal(RequestProperties requestProperties);
    }

    /** Request headers sent with each request. */
    final class RequestProperties {
        private final Map<String, String> properties = new HashMap<>();

        public synchronized void set(String name, String value) {
            properties.put(name, value);
        }

        public synchronized Map<String, String> getSnapshot() {
            return Collections.unmodifiableMap(new HashMap<>(properties));
        }
    }
}
