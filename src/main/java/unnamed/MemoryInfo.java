/*
 * Finds the highest plausible temperature across the kernel thermal zones under thermalDir.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/** The CPU temperature, from the kernel's thermal zones. */
public final class MemoryInfo {
    /** Where the kernel lists its thermal zones (thermal_zoneN/temp, millidegrees Celsius). */
    public static File thermalDir = new File("/sys/class/thermal");

    /** The hottest thermal zone in whole °C; 0 (no reading) when none is readable. */
    public static int getCpuTemperature() {
        int max = 0;
        // listFiles gives null when the directory is missing or unreadable, which leaves max at 0.
        File[] zones = thermalDir.listFiles();
        if (zones != null) {
            for (File zone : zones) {
                if (!zone.getName().startsWith("thermal_zone")) {
                    continue;
                }
                try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                    // An empty file makes readLine return null and a non-number throws
                    // NumberFormatException; both are RuntimeExceptions and are caught below.
                    long value = Long.parseLong(reader.readLine().trim());
                    // Most kernels give millidegrees, a few whole degrees.
                    int celsius = (int) (value >= 1000 ? value / 1000 : value);
                    // Only readings from 1 to 149 °C count: 45000 becomes 45 and is kept, while 0
                    // or a negative value never is.
                    if (celsius > 0 && celsius < 150 && celsius > max) {
                        max = celsius;
                    }
                } catch (IOException | RuntimeException e) {
                    // Unreadable or not a number: skip this zone.
                }
            }
        }
        return max;
    }
}
