/*
 * Turns a list of items into a flat row list for a RecyclerView. Each item is a row, and a checked
 * group that is both an ExpandableGroup and an ItemGroup is followed by its children. init
 * rebuilds all rows, while expand and collapse splice children in or out at one position and
 * report only those rows, so adapter positions stay in step with the list. Call init before first
 * use; rows is empty until then.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows group rows, each followed by its children while the group is checked.
 */
public class SectionAdapter<T extends ListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> items;
    private final List<ListItem> rows = new ArrayList<>();
    /**
     * Maps a layout id to the last row seen with that id, so onCreateViewHolder can ask a row of
     * the right kind to make the holder.
     */
    private final SparseArray<ListItem> rowTypes = new SparseArray<>();

    public SectionAdapter(List<T> items) {
        this.items = items;
    }

    /** Lays out the rows: every group, and the children of the checked ones. */
    public void init() {
        rows.clear();
        for (T item : items) {
            rows.add(item);
            if (isExpandedGroup(item)) {
                rows.addAll(((ItemGroup) item).getChildren());
            }
        }
        notifyDataSetChanged();
    }

    private static boolean isExpandedGroup(ListItem item) {
        return item instanceof ExpandableGroup && item instanceof ItemGroup && ((ExpandableGroup) item).isChecked();
    }

    public boolean isExpanded(int position) {
        return position >= 0 && position < rows.size() && isExpandedGroup(rows.get(position));
    }

    /** Checks the group at the position and shows its children under it. */
    public void expand(int position) {
        ListItem item = rows.get(position);
        if (item instanceof ExpandableGroup && item instanceof ItemGroup && !isExpandedGroup(item)) {
            ((ExpandableGroup) item).setChecked(true);
            List<? extends ListItem> children = ((ItemGroup) item).getChildren();
            rows.addAll(position + 1, children);
            notifyItemRangeInserted(position + 1, children.size());
        }
    }

    /** Unchecks the group at the position and hides its children. */
    public void collapse(int position) {
        ListItem item = rows.get(position);
        if (isExpandedGroup(item)) {
            ((ExpandableGroup) item).setChecked(false);
            int count = ((ItemGroup) item).getChildren().size();
            // Assumes the group still has as many children as when they were inserted; e.g. a
            // group at position 2 with 3 children clears rows 3 to 5.
            rows.subList(position + 1, position + 1 + count).clear();
            notifyItemRangeRemoved(position + 1, count);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = rows.get(position);
        // Filled here because RecyclerView asks for a position's view type before it creates a
        // holder of that type.
        rowTypes.put(item.getLayoutId(), item);
        return item.getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return rowTypes.get(viewType).createViewHolder(this, LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        rows.get(position).bindViewHolder(this, holder, position);
        if (holder instanceof ListItemViewHolder) {
            ListItemViewHolder row = (ListItemViewHolder) holder;
            // Each bind sets the elevation again and starts the animators that the holder adds, so
            // a reused holder shows the state of its new row.
            android.support.v4.view.ViewCompat.setElevation(row.itemView, row.getActivationElevation());
            List<android.animation.Animator> animators = new ArrayList<>();
            row.addAnimators(animators);
            for (android.animation.Animator animator : animators) {
                animator.start();
            }
        }
    }
}
