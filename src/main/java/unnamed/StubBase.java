/*
 * Provides unimplemented, which always fails with a NullPointerException because it throws null.
 */
package unnamed;

public class StubBase {
    public void unimplemented() {
        throw null;
    }
}
