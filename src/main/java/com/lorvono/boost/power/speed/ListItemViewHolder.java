package com.lorvono.boost.power.speed;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * The holder of a SectionAdapter row. A group's header shows or hides the group's rows when it is
 * tapped; the adapter lifts a row by its activation elevation and plays its animators on bind.
 */
public class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected final SectionAdapter adapter;
    private final boolean header;

    public ListItemViewHolder(View itemView, SectionAdapter adapter) {
        this(itemView, adapter, false);
    }

    public ListItemViewHolder(View itemView, SectionAdapter adapter, boolean header) {
        super(itemView);
        this.adapter = adapter;
        this.header = header;
        if (header) {
            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (!header || position == RecyclerView.NO_POSITION) {
            return;
        }
        if (adapter.isExpanded(position)) {
            collapseView(position);
        } else {
            expandView(position);
        }
    }

    public void expandView(int position) {
        adapter.expand(position);
    }

    public void collapseView(int position) {
        adapter.collapse(position);
    }

    public float getActivationElevation() {
        return 0;
    }

    public void addAnimators(List<Animator> animators) {
    }
}
