/*
 * Formats a byte count into text once, at construction.
 */
package com.lorvono.boost.power.speed;

import java.util.Locale;

/**
 * A size in bytes as text: 512B, 1.5KB, 2.3MB, 1.1GB.
 */
public final class FileSizeFormatter {
    public final String text;

    public FileSizeFormatter(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // 1536 bytes divides once to 1.5 in KB; sizes past a gigabyte stay in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Bytes print whole (512B); other units get one decimal with a dot.
        text = unit == 0 ? bytes + units[0] : String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
