package com.ihs.device.clean.security;

/**
 * Stand-in for the device-cleaning SDK's engine and update info (not served): the current
 * version (e), whether a new virus database (c, version d) or engine (f, version g) waits, and the
 * size of the download in bytes (h).
 */
public class HSSecurityEngineInfo {
    public String e;
    public boolean c;
    public String d;
    public boolean f;
    public String g;
    public long h;

    public HSSecurityEngineInfo(String version) {
        this.e = version;
    }

    /** Whether an update waits. */
    public boolean a() {
        return c || f;
    }

    @Override
    public String toString() {
        return "engine " + e + (a() ? ", update " + (f ? g : d) : "");
    }
}
