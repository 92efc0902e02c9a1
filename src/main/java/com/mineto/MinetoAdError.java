/*
 * Immutable value that carries an ad load failure's code and message to listeners.
 */
package com.mineto;

/** An ad load failure: the SDK's error code and its message. */
public class MinetoAdError {
    public final int code;
    public final String message;

    public MinetoAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
