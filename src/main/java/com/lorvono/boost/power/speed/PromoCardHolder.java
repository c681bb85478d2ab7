package com.lorvono.boost.power.speed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A settings row with a title and a value (R.layout.im); the whole row takes the taps.
 */
public final class PromoCardHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleView;
    public final TextView valueView;

    public PromoCardHolder(View view) {
        super(view);
        this.rootView = view;
        this.titleView = (TextView) view.findViewById(R.id.settings_title);
        this.valueView = (TextView) view.findViewById(R.id.settings_value);
    }

    public static View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.im, null);
    }
}
