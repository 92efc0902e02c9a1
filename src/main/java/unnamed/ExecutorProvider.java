package unnamed;

/** Source of the executors that deliver a client's callbacks. */
public interface ExecutorProvider {
}
