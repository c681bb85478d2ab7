/*
 * Looks up the icon, warning icon, title and summary views of the shared safe card layout once for
 * each safe card's bindViewHolder; an id absent from the layout leaves its field null.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SafeCardHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public ImageView warningIcon;
    public TextView titleText;
    public TextView summaryText;

    public SafeCardHolder(View itemView) {
        super(itemView);

        icon = (ImageView) itemView.findViewById(R.id.ac2);
        warningIcon = (ImageView) itemView.findViewById(R.id.ac5);
        titleText = (TextView) itemView.findViewById(R.id.ac6);
        summaryText = (TextView) itemView.findViewById(R.id.ac3);
    }
}
