/*
 * Holds the views of one settings row, so an adapter can bind a title, summary and switch without
 * looking them up again.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A settings row with a title, a summary and a switch (R.layout.in); the whole row takes the taps.
 */
public final class SettingCardHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleView;
    public final TextView summaryView;
    public final SwitchCompat switchView;

    public SettingCardHolder(View view) {
        super(view);
        this.rootView = view;
        // Each view is found once here; if the layout lacks one of these ids, that field is null.
        this.titleView = (TextView) view.findViewById(R.id.settings_title);
        this.summaryView = (TextView) view.findViewById(R.id.settings_value);
        this.switchView = (SwitchCompat) view.findViewById(R.id.settings_switch);
    }

    /**
     * The null parent means the row's root layout params from XML are not applied and the view is
     * not attached; the RecyclerView attaches it.
     */
    public static View createItemView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.in, null);
    }
}
