/*
 * A settings row whose switch mirrors the stored monitor state. It is visible only while the
 * module switch config is true, which defaults to false.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class WifiSpeedMonitorSettingCard implements RecyclerItem {

    @Override
    public final boolean isVisible() {
        return ConfigManager.getBoolean(false, new String[]{"Application", "Modules", "WiFiSpeedMonitor", "SetSwitch"});
    }

    @Override
    public final int getLayoutId() {
        return R.layout.in;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(Context context) {
        return new SettingCardHolder(SettingCardHolder.createItemView(context));
    }

    @Override
    public final void bindViewHolder(Context context, SettingsAdapter parent, RecyclerView.ViewHolder holder) {
        SettingCardHolder settingCardHolder = (SettingCardHolder) holder;
        settingCardHolder.titleView.setText(context.getResources().getString(R.string.aa0));
        settingCardHolder.summaryView.setText(context.getResources().getString(R.string.a_z));

        boolean isMonitorOpen = WifiSpeedMonitorPrefs.isMonitorOpen();
        // The switch shows the stored state at bind time.
        settingCardHolder.switchView.setChecked(isMonitorOpen);

        // Toggles the monitor state on each click.
        settingCardHolder.rootView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogger.logEvent(context, "wifi_speed_clicked");
                // The new value comes from the stored state rather than the switch, so a tap
                // always inverts what is saved. Turning on also logs the open event with the
                // entrance SettingSwitch.
                boolean isMonitorOpen = !WifiSpeedMonitorPrefs.isMonitorOpen();
                settingCardHolder.switchView.setChecked(isMonitorOpen);
                WifiSpeedMonitorPrefs.setMonitorOpen(isMonitorOpen, "SettingSwitch");
            }
        });
    }

    @Override
    public final void release() {
    }
}
