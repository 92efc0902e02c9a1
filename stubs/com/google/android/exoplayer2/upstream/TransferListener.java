package com.google.android.exoplayer2.upstream;

import android.net.Uri;

/** Stand-in for ExoPlayer 2.8's generic TransferListener: told of a source's transfers. */
public interface TransferListener<S> {
    /**
     * The real callback gets a DataSpec, not a Uri.
     */
    void onTransferStart(S source, Uri uri);

    void onBytesTransferred(S source, int bytesTransferred);

    void onTransferEnd(S source);
}
