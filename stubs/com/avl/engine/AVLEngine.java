package com.avl.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the virus engine, which is not served and outgrows its callers. It judges a file
 * from its bytes: the file, or any entry of it as a ZIP (an APK), that holds the standard EICAR
 * anti-virus test string is infected. It runs locally (ability mode 1) and has no virus database
 * of its own.
 */
public final class AVLEngine {
    public static final String EICAR_NAME = "EICAR-Test-File";
    private static final byte[] EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*"
            .getBytes(StandardCharsets.US_ASCII);
    private static final long MAX_BYTES = 64L * 1024 * 1024;

    private AVLEngine() {
    }

    public static int getAbilityMode() {
        return 1;
    }

    /** Scans a file. */
    public static AVLAppInfo Scan(String path) {
        return verdict(isInfected(new File(path)));
    }

    /** Scans the APK of an installed package. */
    public static AVLAppInfo Scan(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.sourceDir == null ? verdict(false) : Scan(info.sourceDir);
        } catch (PackageManager.NameNotFoundException e) {
            return verdict(false);
        }
    }

    public static String getDescriptionByVirusName(Context context, String virusName) {
        return EICAR_NAME.equals(virusName)
                ? "The anti-virus test file: harmless, but every engine reports it."
                : virusName;
    }

    private static AVLAppInfo verdict(boolean infected) {
        return infected ? new AVLAppInfo(2, EICAR_NAME) : new AVLAppInfo(0, null);
    }

    private static boolean isInfected(File file) {
        if (!file.isFile() || file.length() > MAX_BYTES) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            if (contains(in)) {
                return true;
            }
        } catch (IOException e) {
            return false;
        }
        try (ZipFile zip = new ZipFile(file)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                if (!entry.isDirectory() && entry.getSize() <= MAX_BYTES) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        if (contains(in)) {
                            return true;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // not a ZIP: its raw bytes were judged above
        }
        return false;
    }

    private static boolean contains(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        byte[] data = out.toByteArray();
        outer:
        for (int i = 0; i + EICAR.length <= data.length; i++) {
            for (int j = 0; j < EICAR.length; j++) {
                if (data[i + j] != EICAR[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
