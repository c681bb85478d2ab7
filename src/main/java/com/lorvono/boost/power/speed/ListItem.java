package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A row of a SectionAdapter: a group or one of its children. Rows of one class share a layout.
 */
public abstract class ListItem {
    public abstract int getLayoutId();

    public abstract RecyclerView.ViewHolder createViewHolder(SectionAdapter adapter, LayoutInflater inflater, ViewGroup parent);

    public abstract void bindViewHolder(SectionAdapter adapter, RecyclerView.ViewHolder viewHolder, int position);
}
