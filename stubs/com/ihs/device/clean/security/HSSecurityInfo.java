package com.ihs.device.clean.security;

import com.avl.engine.AVLAppInfo;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the device-cleaning SDK's record of one scanned item (not served): an installed
 * app or an APK file, and the engine's verdict on it. The short names are the ones the app calls.
 */
public class HSSecurityInfo {
    /** 2 once the file state is loaded. */
    public int h;
    /** A message of the scan, for items that carry only one. */
    public String c;
    /** When the app was installed or last updated. */
    public long b;
    /** When the APK file was last modified. */
    public long d;
    /** Warnings about what the item does; null when there are none. */
    public List<String> f;

    private String packageName = "";
    private String appName;
    private String path;
    private String publicSourceDir;
    private boolean app;
    private boolean readable;
    private String apkCode = "";
    private int dangerLevel;
    private String virusName;
    private String description;

    public HSSecurityInfo() {
    }

    /** An installed app (app true) or an APK file, with the path of its APK. */
    public HSSecurityInfo(String packageName, String appName, String path, boolean app) {
        this.packageName = packageName == null ? "" : packageName;
        this.appName = appName;
        this.path = path;
        this.publicSourceDir = path;
        this.app = app;
    }

    /** Loads the state of the APK file. */
    public HSSecurityInfo a(File file) {
        readable = file.isFile() && file.canRead();
        d = file.lastModified();
        apkCode = file.length() + "-" + d;
        return this;
    }

    /** Whether the APK file can be read, and so scanned. */
    public boolean c() {
        return readable;
    }

    /** Tells one build of the APK from another. */
    public String a() {
        return apkCode;
    }

    /** Whether the item can be scanned by its path. */
    public boolean b() {
        return path != null;
    }

    /** Whether the item is an installed app. */
    public boolean d() {
        return app;
    }

    /** Takes the engine's verdict. */
    public void a(AVLAppInfo result, boolean isApp) {
        if (result != null) {
            dangerLevel = result.getDangerLevel();
            virusName = result.getVirusName();
        }
        app = isApp;
    }

    /** Takes the description of what was found. */
    public void a(String text) {
        description = text;
    }

    public String e() {
        return description;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPath() {
        return path;
    }

    public String getPublicSourceDir() {
        return publicSourceDir;
    }

    public int getDangerLevel() {
        return dangerLevel;
    }

    public String getVirusName() {
        return virusName;
    }
}
