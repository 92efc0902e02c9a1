/*
 * Holds only a package name, which is fixed once the object is created.
 */
package unnamed;

/** A running app a boost scan leaves alone. */
public class IgnoredApp {
    public final String packageName;

    public IgnoredApp(String packageName) {
        this.packageName = packageName;
    }
}
