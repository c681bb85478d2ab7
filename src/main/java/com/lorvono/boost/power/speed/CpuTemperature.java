package com.lorvono.boost.power.speed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * The CPU's temperature in degrees Celsius, from the kernel's thermal zones; where they cannot be
 * read, the battery's, which follows it.
 */
public final class CpuTemperature {
    private static CpuTemperature instance;

    private CpuTemperature() {
    }

    public static synchronized CpuTemperature getInstance() {
        if (instance == null) {
            instance = new CpuTemperature();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    public int getTemperature() {
        int best = 0;
        File[] zones = new File("/sys/class/thermal").listFiles();
        if (zones != null) {
            for (File zone : zones) {
                try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                    int value = Integer.parseInt(reader.readLine().trim());
                    // Zones report millidegrees or degrees.
                    best = Math.max(best, value > 1000 ? value / 1000 : value);
                } catch (Exception e) {
                    // Not a readable zone.
                }
            }
        }
        if (best > 0) {
            return best;
        }
        return BatteryInfoProvider.Reader.read().getTemperature();
    }
}
