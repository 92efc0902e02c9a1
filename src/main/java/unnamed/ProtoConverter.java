package unnamed;

/** Marks a converter bound to one proto message type T. */
public interface ProtoConverter<T> {
}
