package unnamed;

/**
 * Tells whether a charger config has the feature switched on. check is static, so ChargerHelper
 * reaches it through the checker field or a typed null alike.
 */
public class ChargerStatus {
    public static Checker checker;

    public static class Checker {

        public static boolean check(ChargerConfig config) {
            return config.isEnabled();
        }
    }
}
