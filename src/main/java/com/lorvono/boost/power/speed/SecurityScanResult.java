package com.lorvono.boost.power.speed;

import com.ihs.device.clean.security.HSSecurityInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the last security scan found: the infected apps and the infected APK files, less what the
 * user has since fixed.
 */
public final class SecurityScanResult {
    private static final SecurityScanResult instance = new SecurityScanResult();

    public final List<HSSecurityInfo> appSecurityInfoList = new CopyOnWriteArrayList<>();
    public final List<HSSecurityInfo> apkSecurityInfoList = new CopyOnWriteArrayList<>();
    /** APK files whose card was fixed. */
    public final List<HSSecurityInfo> deletedInfos = new CopyOnWriteArrayList<>();

    private SecurityScanResult() {
    }

    public static SecurityScanResult getInstance() {
        return instance;
    }

    /** Keeps the infected items of a finished scan: apps or APK files, as scanned. */
    public final void setResult(List<HSSecurityInfo> infos, boolean apps) {
        List<HSSecurityInfo> list = apps ? appSecurityInfoList : apkSecurityInfoList;
        list.clear();
        for (HSSecurityInfo info : infos) {
            if (info.getDangerLevel() > 0) {
                list.add(info);
            }
        }
    }

    /** An app that was uninstalled or trusted. */
    public final void removeIssue(HSSecurityInfo info) {
        appSecurityInfoList.remove(info);
    }

    /** An APK file that was deleted or is gone. */
    public final void discardInfo(HSSecurityInfo info) {
        apkSecurityInfoList.remove(info);
    }
}
