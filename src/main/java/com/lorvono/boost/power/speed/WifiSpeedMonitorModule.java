/*
 * Opens WifiSpeedMonitorResultActivity for the content router and passes the route arguments to it
 * as intent extras.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.Intent;

public final class WifiSpeedMonitorModule implements ContentRouter {

    @Override
    public final String getName() {
        return "WiFiSpeedMonitor";
    }

    @Override
    public final void route(Activity activity, String moduleName, String action, String source, CharSequence deeplink, CharSequence toolbarTitle) {
        Intent intent = new Intent(activity, WifiSpeedMonitorResultActivity.class);
        // The source argument becomes the toolbar title extra; deeplink and toolbarTitle become
        // the label title and subtitle below.
        intent.putExtra("EXTRA_KEY_TOOLBAR_TITLE", source);

        CharSequence title = deeplink;
        String key = "EXTRA_KEY_LABEL_TITLE";
        // Null label texts are replaced with empty strings, so both label extras are always
        // present.
        if (deeplink == null) {
            title = "";
        }
        intent.putExtra(key, title);

        CharSequence summary = toolbarTitle;
        String key2 = "EXTRA_KEY_LABEL_SUBTITLE";
        if (toolbarTitle == null) {
            summary = "";
        }

        intent.putExtra(key2, summary);
        intent.putExtra("EXTRA_KEY_MODULE_NAME", moduleName);
        intent.putExtra("EXTRA_KEY_ORIGIN", action);
        activity.startActivity(intent);
        // Passing zero for both animation resources turns off the window transition.
        activity.overridePendingTransition(0, 0);
    }
}
