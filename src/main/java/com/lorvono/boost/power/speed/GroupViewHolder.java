/*
 * A view holder for a group row of a SectionAdapter that toggles the row on tap. It asks the
 * adapter whether the row's position is expanded, then calls expand or collapse through two
 * overridable methods.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of a group row: a tap shows the group's children, or hides them when they show.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {
    protected final SectionAdapter ownerAdapter;

    public GroupViewHolder(View itemView, SectionAdapter adapter) {
        super(itemView);
        this.ownerAdapter = adapter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // getAdapterPosition gives NO_POSITION when the item was removed or the adapter's
                // data changed before layout, so the tap is ignored then.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (ownerAdapter.isExpanded(position)) {
                    onItemDeselected(position);
                } else {
                    onItemSelected(position);
                }
            }
        });
    }

    /**
     * Subclasses can override this and onItemDeselected to add work around expanding and
     * collapsing; the argument is the tapped row's adapter position.
     */
    public void onItemSelected(int sectionPosition) {
        ownerAdapter.expand(sectionPosition);
    }

    public void onItemDeselected(int sectionPosition) {
        ownerAdapter.collapse(sectionPosition);
    }
}
