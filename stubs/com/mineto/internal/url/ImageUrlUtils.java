package com.mineto.internal.url;

/**
 * Stand-in for the native-ad SDK's image URL rewriting for its image servers: the URL is used as
 * given.
 */
public final class ImageUrlUtils {
    public static String processUrl(String url) {
        return url;
    }
}
