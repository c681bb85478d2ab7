/*
 * One row in the sectioned spam call list, holding the number's title, subtitle, icon URL,
 * occurrence count and a checked flag. The checked flag lives on the item rather than the view.
 * bindViewHolder pushes this state into a SpamCallViewHolder each time the row is bound. It also
 * installs the tap handler that toggles checked and swaps the check icon between two drawables.
 * The section field can point to the DateSection that groups the row.
 */
package com.lorvono.boost.power.speed;

import android.animation.Animator;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class SpamCallItem extends ListItem {
    public String title;
    public String subtitle;
    public String iconUrl;
    public boolean checked;
    /**
     * Number of times this entry occurs. Values above 1 are shown in the count view; 1 or less
     * leaves it blank.
     */
    public int count = 1;
    /**
     * Chooses which view toggles the checkbox in bindViewHolder: the inner container when true,
     * the whole row when false.
     */
    public boolean clickable = true;
    public String key;

    public DateSection section;

    @Override
    public final int getLayoutId() {
        return R.layout.dh;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(SectionAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new SpamCallViewHolder(inflater.inflate(R.layout.dh, parent, false), adapter);
    }

    public final String getKey() {
        // Never returns null: an unset key becomes an empty string.
        return key == null ? "" : key;
    }

    @Override
    public final boolean equals(Object o) {
        // Uses identity equality, so two items with the same number and text are still distinct
        // list entries.
        return this == o;
    }

    @Override
    public final void bindViewHolder(SectionAdapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
        final SpamCallViewHolder spamViewHolder = (SpamCallViewHolder) viewHolder;
        // When clickable, only the container toggles. The row's own listener is set to do nothing,
        // so taps outside the container are absorbed and change nothing.
        if (clickable) {
            spamViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checked) {
                        checked = false;
                        spamViewHolder.checkIcon.setImageResource(R.drawable.g2);
                    } else {
                        checked = true;
                        spamViewHolder.checkIcon.setImageResource(R.drawable.g1);
                    }
                }
            });

            spamViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


        } else {
            spamViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checked) {
                        checked = false;
                        spamViewHolder.checkIcon.setImageResource(R.drawable.g2);
                    } else {
                        checked = true;
                        spamViewHolder.checkIcon.setImageResource(R.drawable.g1);
                    }
                }
            });
        }


        spamViewHolder.titleView.setText(title);
        if (TextUtils.isEmpty(subtitle)) {
            spamViewHolder.subtitleView.setText("");
        } else {
            spamViewHolder.subtitleView.setText(subtitle);
        }

        // Re-applies the icon from the stored flag because a recycled holder keeps the previous
        // row's image.
        if (checked) {
            spamViewHolder.checkIcon.setImageResource(R.drawable.g1);
        } else {
            spamViewHolder.checkIcon.setImageResource(R.drawable.g2);
        }

        if (count > 1) {
            // Example: count 3 formats string ut with 3 as its argument; count 1 clears any text
            // left from an earlier bind.
            spamViewHolder.countView.setText(AppContextHolder.getContext().getString(R.string.ut, count));
        } else {
            spamViewHolder.countView.setText("");
        }

        CardUtils.loadIcon(spamViewHolder.icon, iconUrl);

    }

    final class SpamCallViewHolder extends ListItemViewHolder {

        AppCompatImageView icon;
        TextView titleView;
        AppCompatImageView checkIcon;
        TextView subtitleView;
        TextView countView;
        TextView actionView;
        ViewGroup container;

        public SpamCallViewHolder(View itemView, SectionAdapter adapter) {
            super(itemView, adapter);

            icon = (AppCompatImageView) itemView.findViewById(R.id.a3i);
            checkIcon = (AppCompatImageView) itemView.findViewById(R.id.hk);
            container = (ViewGroup) itemView.findViewById(R.id.air);
            titleView = (TextView) itemView.findViewById(R.id.a2r);
            subtitleView = (TextView) itemView.findViewById(R.id.aiz);
            countView = (TextView) itemView.findViewById(R.id.a5h);
            actionView = (TextView) itemView.findViewById(R.id.ahp);
        }

        @Override
        public final float getActivationElevation() {
            // Activated rows get an elevation of 4dp, converted to pixels.
            return BitmapUtils.dpToPx(4);
        }

        @Override
        public final void addAnimators(List<Animator> animators) {

        }

        @Override
        public final void expandView(int position) {
            super.expandView(position);
            // Notifies a change with payload true only when the adapter state matches the
            // requested expansion; collapseView does the same for collapse.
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

        @Override
        public void onClick(View v) {

            super.onClick(v);
        }
    }
}
