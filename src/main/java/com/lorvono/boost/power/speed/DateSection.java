/*
 * A date header in a sectioned spam call list that groups SpamCallItem rows by day. It formats its
 * timestamp once as a short date in the default locale, and that text alone drives equals and
 * hashCode. As a result, two sections built from different times on the same day are equal and can
 * be matched by date. Its checked state starts true, and addItem appends to the same list that
 * getChildren returns.
 */
package com.lorvono.boost.power.speed;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DateSection extends ListItem implements ExpandableGroup, ItemGroup {

    public String dateText;
    public long timestamp;
    /**
     * getChildren returns this same list, not a copy.
     */
    public List<SpamCallItem> items = new ArrayList<>();
    private boolean selected = true;

    public DateSection(long timestamp) {
        this.timestamp = timestamp;

        dateText = DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(timestamp));
    }

    public final void addItem(SpamCallItem item) {
        items.add(item);
    }

    @Override
    public final boolean isChecked() {
        return selected;
    }

    @Override
    public final void setChecked(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final List<SpamCallItem> getChildren() {
        return items;
    }

    @Override
    public final boolean equals(Object o) {
        // Example: sections for 9:00 and 18:00 on one day format to the same dateText and compare
        // equal; hashCode uses the same text so the two stay consistent.
        return o instanceof DateSection && this.dateText.equals(((DateSection) o).dateText);
    }

    @Override
    public final int hashCode() {
        return dateText.hashCode();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.gm;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(SectionAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new DateViewHolder(inflater.inflate(R.layout.gm, parent, false), adapter);
    }

    @Override
    public final void bindViewHolder(SectionAdapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
        DateViewHolder dateViewHolder = (DateViewHolder) viewHolder;

        dateViewHolder.dateLabel.setText(dateText);
        // Returns true for every event, so the container consumes all touches and its own click or
        // press handling never runs.
        dateViewHolder.dateContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    final class DateViewHolder extends ListItemViewHolder {
        View dateContainer;
        TextView dateLabel;

        public DateViewHolder(View itemView, SectionAdapter adapter) {
            super(itemView, adapter, true);

            dateContainer = itemView.findViewById(R.id.aly);
            dateLabel = (TextView) itemView.findViewById(R.id.a3h);
        }
        
        @Override
        public final void addAnimators(List<Animator> animators) {

        }

        @Override
        public final void expandView(int position) {
            super.expandView(position);
            // Redraws the row with payload true only when the adapter reports the expand took
            // effect; collapseView mirrors this check.
            if (adapter.isExpanded(position)) {
                adapter.notifyItemChanged(position, true);
            }
        }

        @Override
        public final void collapseView(int position) {
            super.collapseView(position);
            if (!adapter.isExpanded(position)) {
                adapter.notifyItemChanged(position, true);
            }
        }
    }
}
