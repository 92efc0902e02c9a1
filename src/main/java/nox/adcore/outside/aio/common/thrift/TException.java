/*
 * Checked exception built from a message or a wrapped cause; callers must declare it or catch it.
 */
package nox.adcore.outside.aio.common.thrift;

/**
 * A Thrift record could not be read or written: the data ended early or carried an unknown type,
 * or a JSON value could not be converted.
 */
public class TException extends Exception {

    public TException(String message) {
        super(message);
    }

    public TException(Throwable cause) {
        super(cause);
    }
}
