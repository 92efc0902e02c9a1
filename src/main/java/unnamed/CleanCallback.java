/*
 * Callback contract with one method for each stage of a clean run.
 */
package unnamed;

/** Hears PushManager.startClean; onCleanComplete gets the bytes of memory freed. */
public interface CleanCallback {
    void onCleanStart();

    void onCleanCancel();

    void onCleanComplete(long recycleRam);
}
