package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for ExoPlayer 2.8's DefaultHttpDataSource and its 7-argument constructor: reads a URL
 * through HttpURLConnection with the given timeouts, request properties and User-Agent.
 */
public class DefaultHttpDataSource implements HttpDataSource {
    public final String userAgent;
    /**
     * This is java.util.function.Predicate; the real constructor takes ExoPlayer's own
     * util.Predicate, whose method is evaluate.
     */
    public final Predicate<String> contentTypePredicate;
    public final TransferListener<? super DefaultHttpDataSource> listener;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final boolean allowCrossProtocolRedirects;
    public final RequestProperties requestProperties;
    private HttpURLConnection connection;
    private InputStream stream;

    public DefaultHttpDataSource(String userAgent, Predicate<String> contentTypePredicate,
            TransferListener<? super DefaultHttpDataSource> listener, int connectTimeoutMillis,
            int readTimeoutMillis, boolean allowCrossProtocolRedirects, RequestProperties requestProperties) {
        this.userAgent = userAgent;
        this.contentTypePredicate = contentTypePredicate;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.requestProperties = requestProperties;
    }

    @Override
    public long open(Uri uri) throws IOException {
        connection = connect(new URL(uri.toString()));
        int code = connection.getResponseCode();
        String contentType = connection.getContentType();
        // The real source throws InvalidResponseCodeException or InvalidContentTypeException,
        // IOException subclasses that carry the code or type; this stub throws a plain
        // IOException.
        if (code < 200 || code > 299
                || (contentTypePredicate != null && !contentTypePredicate.test(contentType))) {
            close();
            throw new IOException("Response " + code + " " + contentType + " from " + uri);
        }
        stream = connection.getInputStream();
        if (listener != null) {
            listener.onTransferStart(this, uri);
        }
        return connection.getContentLengthLong();
    }

    /**
     * HttpURLConnection follows redirects within one protocol by itself; when cross-protocol
     * redirects are allowed they are followed here instead, up to 20.
     */
    private HttpURLConnection connect(URL url) throws IOException {
        for (int redirects = 0; redirects <= 20; redirects++) {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(connectTimeoutMillis);
            conn.setReadTimeout(readTimeoutMillis);
            for (Map.Entry<String, String> property : requestProperties.getSnapshot().entrySet()) {
                conn.setRequestProperty(property.getKey(), property.getValue());
            }
            conn.setRequestProperty("User-Agent", userAgent);
            conn.setInstanceFollowRedirects(!allowCrossProtocolRedirects);
            if (!allowCrossProtocolRedirects) {
                return conn;
            }
            int code = conn.getResponseCode();
            String location = conn.getHeaderField("Location");
            // Every code from 300 to 308 with a Location counts as a redirect here; the real
            // source follows only 300–303, 307 and 308, and only to http or https.
            if (code < 300 || code > 308 || location == null) {
                return conn;
            }
            conn.disconnect();
            url = new URL(url, location);
        }
        throw new IOException("Too many redirects");
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = stream.read(buffer, offset, readLength);
        if (read > 0 && listener != null) {
            listener.onBytesTransferred(this, read);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        try {
            if (stream != null) {
                stream.close();
                if (listener != null) {
                    listener.onTransferEnd(this);
                }
            }
        } finally {
            stream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
