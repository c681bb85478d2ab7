package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * When the user leaves a browser while the last scan found browsing history, the browsing history
 * alert offers the security scan.
 */
public final class SecurityShortcut implements AppExitHandler {
    @Override
    public String getContentType() {
        return "SecurityExternalBrowsingHistory";
    }

    @Override
    public void checkAndExit(String packageName, ExitCallback callback) {
        Context context = AppContext.getContext();
        callback.onResult(ScanRecord.getBrowsingHistoryCount(context) > 0
                && PackageUtils.getHandlerPackages(new Intent(Intent.ACTION_VIEW, Uri.parse("http://"))).contains(packageName));
    }

    @Override
    public void exit() {
        Context context = AppContext.getContext();
        context.startActivity(new Intent(context, BrowsingHistoryAlertActivity.class)
                .putExtra("EXTRA_PLACEMENT_NAME", "OtherAppExit").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
