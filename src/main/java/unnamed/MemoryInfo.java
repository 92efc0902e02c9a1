package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/** The CPU temperature, from the kernel's thermal zones. */
public final class MemoryInfo {
    /** Where the kernel lists its thermal zones (thermal_zoneN/temp, millidegrees Celsius). */
    public static File thermalDir = new File("/sys/class/thermal");
    /**
     * Given when no zone can be read: in the safe band, below the 40 °C where CpuCoolerActivity
     * starts tinting and AlarmService's default cooler threshold, so no reading means no alarm.
     */
    public static final int DEFAULT_TEMPERATURE = 35;

    /** The hottest thermal zone in whole °C; DEFAULT_TEMPERATURE when none is readable. */
    public static int getCpuTemperature() {
        int max = -1;
        File[] zones = thermalDir.listFiles();
        if (zones != null) {
            for (File zone : zones) {
                if (!zone.getName().startsWith("thermal_zone")) {
                    continue;
                }
                try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                    long value = Long.parseLong(reader.readLine().trim());
                    // Most kernels give millidegrees, a few whole degrees.
                    int celsius = (int) (value >= 1000 ? value / 1000 : value);
                    if (celsius > 0 && celsius < 150 && celsius > max) {
                        max = celsius;
                    }
                } catch (IOException | RuntimeException e) {
                    // Unreadable or not a number: skip this zone.
                }
            }
        }
        return max < 0 ? DEFAULT_TEMPERATURE : max;
    }
}
