/*
 * Plain mutable holder for the charger feature's settings. It is filled through its setters, read
 * by ChargerStatus.Checker, and passed whole to Charger by ConfigUpdateReceiver.
 */
package unnamed;

/**
 * The charger feature's config: the ad slot's key and channel with its codes, and the two
 * switches, enabled (the whole feature) and charging (the locker shown while charging); both
 * switches start on.
 */
public class ChargerConfig {
    public String key;
    public String channel;
    public String level;
    public String period;
    public String delay;
    public String screen;
    public String source;
    /**
     * Both switches default to on, so a config whose setters are never called counts as enabled
     * for ChargerStatus.Checker.
     */
    public boolean enabled = true;
    public boolean charging = true;

    public void setKey(String key) {
        this.key = key;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }
}
