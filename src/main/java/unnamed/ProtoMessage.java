/*
 * Caches one default instance per message class, built by reflection, and declares invoke for the
 * operations the subclasses implement.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the proto message types. Each type has one default instance, made by its no-argument
 * constructor, and invoke runs one of the methodToInvoke operations on a message.
 */
public abstract class ProtoMessage {
    public enum methodToInvoke { buildMessageInfo }

    private static final Map<Class<?>, ProtoMessage> defaultInstances = new ConcurrentHashMap<>();

    public static <T extends ProtoMessage> T getDefaultInstance(Class<T> type) {
        // computeIfAbsent builds each class's instance at most once, even under concurrent calls,
        // and cast checks that it really is a T.
        return type.cast(defaultInstances.computeIfAbsent(type, ProtoMessage::newDefaultInstance));
    }

    private static ProtoMessage newDefaultInstance(Class<?> type) {
        try {
            return (ProtoMessage) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // A class without a usable no-argument constructor fails here; because no entry is
            // stored, the next call tries again.
            throw new IllegalStateException("No default instance for " + type.getName(), e);
        }
    }

    public abstract Object invoke(methodToInvoke method, Object arg0, Object arg1);
}
