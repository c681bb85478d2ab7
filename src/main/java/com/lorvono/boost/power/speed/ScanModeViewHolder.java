package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The scan-frequency row (R.layout.ip): its title, the chosen frequency and the area that opens
 * the choice.
 */
public final class ScanModeViewHolder extends RecyclerView.ViewHolder {
    public final View clickArea;
    public final TextView titleView;
    public final TextView valueView;

    public ScanModeViewHolder(View view) {
        super(view);
        this.clickArea = view;
        this.titleView = (TextView) view.findViewById(R.id.settings_title);
        this.valueView = (TextView) view.findViewById(R.id.settings_value);
    }
}
