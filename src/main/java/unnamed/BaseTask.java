/*
 * Keeps the owner it was created for. Subclasses decide how notifyFailed reaches that owner.
 */
package unnamed;

/** A task run for its owner; notifyFailed reports that the connection it serves failed. */
public abstract class BaseTask {
    public final TaskOwner owner;

    public BaseTask(TaskOwner owner) {
        this.owner = owner;
    }

    public abstract void notifyFailed();
}
