package unnamed;

/** Describes a proto message type; built by the type's default instance. */
public interface MessageInfo {
}
