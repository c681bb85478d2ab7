package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of a child row of a SectionAdapter.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    protected final SectionAdapter ownerAdapter;

    public ItemViewHolder(View itemView, SectionAdapter adapter) {
        super(itemView);
        this.ownerAdapter = adapter;
    }
}
