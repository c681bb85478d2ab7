/*
 * Builds a done-page card from the system Wi-Fi service. The summary says whether Wi-Fi is
 * enabled, and the highlight shows the current signal level out of four.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Done-page card: Whether Wi-Fi is on, and its signal.
 */
public final class WifiCard extends InfoCard {
    @Override
    public String getCardName() {
        return "Wifi";
    }

    @Override
    int getTitleRes() {
        return R.string.card_wifi_title;
    }

    @Override
    CharSequence getSummary(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager counts as Wi-Fi being off.
        return context.getString(wifi != null && wifi.isWifiEnabled() ? R.string.card_wifi_on : R.string.card_wifi_off);
    }

    @Override
    CharSequence getHighlight(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // calculateSignalLevel with 5 levels returns 0 to 4, which is why the text ends in "/4"; a
        // level of 3 reads "3/4". Without a manager or connection info the highlight is "-".
        return info == null ? "-" : WifiManager.calculateSignalLevel(info.getRssi(), 5) + "/4";
    }
}
