/*
 * Singleton registry that turns scan results and registered checks into card lists for the scan
 * result page. Issues and safe-card providers are keyed by getName, so registering a second one
 * with the same name replaces the first. getDangerCards puts virus cards first, then issue cards
 * in the order of the remote DangerCardList. getSafeCards fills cards only for app scans, in
 * SafeCardList order.
 */
package com.lorvono.boost.power.speed;

import android.text.TextUtils;

import com.ihs.device.clean.security.HSSecurityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SecurityCardManager {

    /**
     * A registered name that is absent from the remote lists is never turned into a card.
     */
    private Map<String, SecurityIssue> issueMap = new HashMap<>();
    private Map<String, SafeCardProvider> safeCardProviderMap = new HashMap<>();

    private SecurityCardManager() {
    }

    public final void register(SecurityIssue issue) {
        issueMap.put(issue.getName(), issue);
    }

    public final void register(SafeCardProvider provider) {
        safeCardProviderMap.put(provider.getName(), provider);
    }

    /**
     * scanApps picks the app findings, each becoming a VirusAppCard, or the APK findings, each
     * becoming a VirusApkCard.
     */
    public final List<DangerCard> getDangerCards(boolean scanApps) {
        List<DangerCard> dangerCards = new ArrayList<>();

        if (scanApps) {
            List<HSSecurityInfo> appSecurityInfoList = SecurityScanResult.getInstance().appSecurityInfoList;

            for (HSSecurityInfo abstractSecurityInfo : appSecurityInfoList) {
                dangerCards.add(new VirusAppCard(abstractSecurityInfo));
            }
        } else {
            List<HSSecurityInfo> apkSecurityInfoList = SecurityScanResult.getInstance().apkSecurityInfoList;

            for (HSSecurityInfo abstractSecurityInfo : apkSecurityInfoList) {
                dangerCards.add(new VirusApkCard(abstractSecurityInfo));
            }
        }

        try {
            // The remote list sets the order of the issue cards, and names that are not registered
            // are skipped. A non-String entry throws inside the loop, which keeps the cards added
            // before it. For example, with ["Clipboard","BrowsingHistory"] and both available, the
            // Clipboard card follows the virus cards and the BrowsingHistory card comes last.
            for (String issueName : (List<String>) (List) RemoteConfig.getList("Application", "Modules", "Security", "ScanResult", "DangerCardList")) {
                if (issueMap.containsKey(issueName) && issueMap.get(issueName).isAvailable()) {
                    dangerCards.add(issueMap.get(issueName).createCard());
                }
            }
        } catch (Exception e) {
            // A missing or malformed card list leaves only the virus cards
        }

        return dangerCards;
    }

    public final List<SafeCard> getSafeCards(boolean scanApps) {
        List<SafeCard> safeCards = new ArrayList<>();

        // For APK scans the list stays empty.
        if (scanApps) {
            try {
                for (String issueName : (List<String>) (List) RemoteConfig.getList("Application", "Modules", "Security", "ScanResult", "SafeCardList")) {
                    // "VirusApp" has no provider; it adds a SafeAppCard only when the app scan
                    // found nothing.
                    if (TextUtils.equals("VirusApp", issueName)) {
                        if (SecurityScanResult.getInstance().appSecurityInfoList.isEmpty()) {
                            safeCards.add(new SafeAppCard());
                        }

                    } else if (safeCardProviderMap.containsKey(issueName) && safeCardProviderMap.get(issueName).isAvailable()) {
                        safeCards.add(safeCardProviderMap.get(issueName).createCard());
                    }
                }
            } catch (Exception e) {
                // A missing or malformed card list yields no safe cards
            }
        }

        return safeCards;
    }

    /**
     * The instance is built once, when class initialization first runs on access to
     * InstanceHolder.
     */
    public static final class InstanceHolder {
        private static final SecurityCardManager instance = new SecurityCardManager();

        public static SecurityCardManager getInstance() {
            return instance;
        }
    }
}
