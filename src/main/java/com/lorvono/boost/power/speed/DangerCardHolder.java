/*
 * Looks up the seven views of the shared danger card layout once, so each card's bindViewHolder
 * can set icons, texts and click targets directly; an id absent from the layout leaves that field
 * null.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class DangerCardHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public ImageView warningIcon;
    public TextView titleText;
    public TextView summaryText;
    public TextView detailText;
    public TextView actionText;
    public View actionView;

    public DangerCardHolder(View itemView) {
        super(itemView);

        icon = (ImageView) itemView.findViewById(R.id.zu);
        warningIcon = (ImageView) itemView.findViewById(R.id.ma);
        titleText = (TextView) itemView.findViewById(R.id.zw);
        summaryText = (TextView) itemView.findViewById(R.id.zv);
        detailText = (TextView) itemView.findViewById(R.id.zt);
        actionText = (TextView) itemView.findViewById(R.id.abq);
        // A plain View, which the danger cards use as both the anchor and the tap target of their
        // options popup.
        actionView = itemView.findViewById(R.id.afo);
    }
}
