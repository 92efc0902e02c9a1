package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.8's DataSource (no served ExoPlayer has that form): bytes read from a
 * URI. open returns the length, or -1 when unknown; read returns -1 at the end.
 */
public interface DataSource {
    /**
     * The real open takes a DataSpec (URI plus position and length), not a Uri, and the real
     * interface also has getUri.
     */
    long open(Uri uri) throws IOException;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
