/*
 * Score map passed with each install dispatch; ExternalPrivateMessage's 1000 sits far above the
 * other entries, which range from 50 to 100.
 */
package com.lorvono.boost.power.speed;

import java.util.HashMap;

final class InstallScores extends HashMap<String, Integer> {
    InstallScores() {
        put("AppSecurityInspection", 100);
        put("NewGameBoostNotification", 90);
        put("PrivacyRisk", 80);
        put("InstalledApkFileDeletion", 70);
        put("SecurityReport", 60);
        put("SafeAppToast", 50);
        put("ExternalPrivateMessage", 1000);
    }
}
