/*
 * Holds the title, detail and action views of the app-lock failure card's row. They are looked up
 * once from the inflated item view so AppLockUnauthorizedCard can attach its click listeners.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class AppLockFailedViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView detailView;
    View actionButton;

    AppLockFailedViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.ak8);
        this.detailView = (TextView) itemView.findViewById(R.id.ak7);
        this.actionButton = itemView.findViewById(R.id.afo);
    }
}
