package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * One row of a CardAdapter: it makes and fills its own view, and may be selected.
 */
public abstract class CardItem {
    private boolean selectable;
    private boolean selected;

    public abstract int getLayoutId();

    public abstract RecyclerView.ViewHolder createViewHolder(CardAdapter adapter, LayoutInflater inflater, ViewGroup viewGroup);

    public abstract void bindViewHolder(CardAdapter adapter, RecyclerView.ViewHolder viewHolder, int pos);

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selectable && selected;
    }

    /** Back to the state of a new row: selected when it can be. */
    public void resetState() {
        selected = selectable;
    }
}
