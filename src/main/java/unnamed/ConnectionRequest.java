package unnamed;

/** A request to connect to a service API whose options are of type T. */
public interface ConnectionRequest<T> {
}
