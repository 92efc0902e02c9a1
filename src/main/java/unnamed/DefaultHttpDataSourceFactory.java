/*
 * Creates ExoPlayer HTTP data sources that all share the user agent, transfer listener, timeouts
 * and cross-protocol redirect setting fixed at construction. createDataSourceInternal hands these
 * stored values, with the request properties it receives from the base factory, to each new
 * DefaultHttpDataSource.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class DefaultHttpDataSourceFactory extends HttpDataSource.BaseFactory {
  public final boolean allowCrossProtocolRedirects;
  public final int connectTimeoutMillis;
  public final TransferListener<? super DataSource> listener;
  public final int readTimeoutMillis;
  public final String userAgent;

  public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener) {
    // Both timeouts default to 8000 ms, and redirects between HTTP and HTTPS are not followed.
    this(userAgent, listener, 8000, 8000, false);
  }

  public DefaultHttpDataSourceFactory(
      String userAgent,
      TransferListener<? super DataSource> listener,
      int connectTimeoutMillis,
      int readTimeoutMillis,
      boolean allowCrossProtocolRedirects) {
    this.userAgent = userAgent;
    this.listener = listener;
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.readTimeoutMillis = readTimeoutMillis;
    this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
  }

  @Override
  public DefaultHttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties requestProperties) {
    // The content type predicate is passed as null, so DefaultHttpDataSource applies no content
    // type check.
    return new DefaultHttpDataSource(
        this.userAgent,
        null,
        this.listener,
        this.connectTimeoutMillis,
        this.readTimeoutMillis,
        this.allowCrossProtocolRedirects,
        requestProperties);
  }
}
