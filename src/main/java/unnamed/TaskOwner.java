package unnamed;

/** Owns the BaseTasks that run for a connection. */
public interface TaskOwner {
}
