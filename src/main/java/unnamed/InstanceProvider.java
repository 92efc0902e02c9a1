/*
 * Maps message classes to their MessageInfo; isSupported tells which classes get can answer for.
 */
package unnamed;

/** Gives the MessageInfo of the message types it supports. */
public interface InstanceProvider {
    boolean isSupported(Class<?> messageType);

    MessageInfo get(Class<?> messageType);
}
