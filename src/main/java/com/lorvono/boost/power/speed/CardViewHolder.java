package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The view of one done-page card.
 */
public class CardViewHolder extends RecyclerView.ViewHolder {
    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
