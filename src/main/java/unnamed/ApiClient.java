package unnamed;

/** A client of a service API. */
public interface ApiClient {
    /** Told of the client's connection events. */
    interface ConnectionCallbacks {
    }
}
