/*
 * Supplies MessageInfo for classes that derive from ProtoMessage, through one shared instance. get
 * checks the class the same way isSupported does, then asks the class's default instance to build
 * its info, and wraps any failure in a RuntimeException that names the class.
 */
package unnamed;

/** MessageInfoFactory that provides all MessageInfo class. */
public final class MessageInfoFactory implements InstanceProvider {

  public static final MessageInfoFactory instance = new MessageInfoFactory();

  public static MessageInfoFactory getInstance() {
    return instance;
  }

  @Override
  public final boolean isSupported(Class<?> messageType) {
    return ProtoMessage.class.isAssignableFrom(messageType);
  }

  @Override
  public final MessageInfo get(Class<?> clazz) {
    if (!ProtoMessage.class.isAssignableFrom(clazz)) {
      throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
    }
    try {
      return (MessageInfo) ProtoMessage.getDefaultInstance(clazz.asSubclass(ProtoMessage.class)).invoke(ProtoMessage.methodToInvoke.buildMessageInfo, null, null);
    } catch (Exception e) {
      throw new RuntimeException("Unable to get message info for " + clazz.getName(), e);
    }
  }
}
