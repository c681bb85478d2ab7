/*
 * Alert screen with two tap targets. One just closes it; the other routes to the Wi-Fi speed
 * monitor's result page, tagged with the module name and an "Alert" origin, and then closes it.
 * Each creation logs a viewed event.
 */
package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.view.View;

/**
 * The Wi-Fi speed monitor's alert over other apps: its button opens the monitor's result page.
 */
public class WiFiSpeedMonitorAlertActivity extends ThemedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_alert);
        findViewById(R.id.kg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.li).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WifiSpeedMonitorContentProvider().createRouter().route(WiFiSpeedMonitorAlertActivity.this, "WiFiSpeedMonitor",
                        "Alert", getString(R.string.aa0), getString(R.string.wifi_result_title), getString(R.string.wifi_result_subtitle));
                // Finishing after routing keeps the back button from returning to the alert.
                finish();
            }
        });
        Analytics.logEvent("WiFiSpeedMonitor_Alert_Viewed");
    }
}
