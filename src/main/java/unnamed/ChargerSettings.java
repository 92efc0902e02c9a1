package unnamed;

/**
 * The charger feature's display settings, handed over with its config through
 * ChargerHelper.setConfig. No setting is read yet.
 */
public class ChargerSettings {
}
