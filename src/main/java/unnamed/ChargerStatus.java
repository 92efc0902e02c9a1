/*
 * Reduces a ChargerConfig to its enabled switch; a null config throws NullPointerException.
 */
package unnamed;

/**
 * Tells whether a charger config has the feature switched on.
 */
public class ChargerStatus {
    public static class Checker {

        public static boolean check(ChargerConfig config) {
            return config.isEnabled();
        }
    }
}
