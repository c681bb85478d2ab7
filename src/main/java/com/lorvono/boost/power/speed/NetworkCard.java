/*
 * Done-page card about connectivity. The summary names the type of the active network. The
 * highlight says whether AdSupport considers the network available, which is a separate check from
 * the one the summary makes.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Done-page card: The network the phone is on.
 */
public final class NetworkCard extends InfoCard {
    @Override
    public String getCardName() {
        return "Network";
    }

    @Override
    int getTitleRes() {
        return R.string.card_network_title;
    }

    @Override
    CharSequence getSummary(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return context.getString(R.string.card_network_none);
        }
        // For example, TYPE_WIFI gives the Wi-Fi string and TYPE_MOBILE the mobile one. Any other
        // type, such as Ethernet, falls to the "other" string.
        return context.getString(info.getType() == ConnectivityManager.TYPE_WIFI ? R.string.card_network_wifi
                : info.getType() == ConnectivityManager.TYPE_MOBILE ? R.string.card_network_mobile : R.string.card_network_other);
    }

    @Override
    CharSequence getHighlight(Context context) {
        return context.getString(AdSupport.isNetworkAvailable() ? R.string.card_network_connected : R.string.card_network_disconnected);
    }
}
