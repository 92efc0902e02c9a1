/*
 * Formats with one decimal and the US locale, so the decimal separator is always a dot.
 */
package unnamed;

import java.util.Locale;

/**
 * A size as text: "512 B", "1.5 KB", "230.4 MB", "1.2 GB". A long is bytes; an int is the
 * kilobytes that the security scan carries its memory in.
 */
public final class FileSizeFormatter {
    public static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    public static String format(int kilobytes) {
        // The multiplication is done in long, so large kilobyte counts cannot overflow int.
        return format(kilobytes * 1024L);
    }

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 until the size is below 1024 or the unit is TB. For example, 1 610 612
        // 736 bytes becomes 1 572 864 KB, then 1536 MB, then 1.5 GB. Beyond TB the number just
        // grows.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, UNITS[unit]);
    }
}
