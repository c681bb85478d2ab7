/*
 * Adapter that shows ListItem entries as two kinds of row. Type 0 feature rows have an icon, a
 * title and a badge; type 1 rows use a separate layout and cannot be clicked. Item ids come from
 * ListItem.id, so click listeners receive the feature id rather than the position. Feature rows
 * reuse their child views through a ViewHolder kept in the view tag.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.graphics.Color;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class OptimizerListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list passed in is kept, not copied; changes to it show only after notifyDataSetChanged.
     */
    public List<ListItem> items;

    public static final class ListItem {
        int iconRes;
        public int id;
        public boolean showBadge;
        public boolean highlighted;
        public String text;
        /**
         * 0 for a feature row built with the four-argument constructor, 1 for the no-argument one;
         * it must stay below getViewTypeCount.
         */
        int type;

        /**
         * A type 1 item has no icon, text or id and is drawn with the second layout.
         */
        public ListItem() {
            this.type = 1;
        }

        public ListItem(int iconRes, String text, int id, boolean showBadge) {
            this.iconRes = iconRes;
            this.text = text;
            this.id = id;
            this.type = 0;
            this.showBadge = showBadge;
            // Starts unhighlighted; when true, getView draws the title red instead of dark gray.
            this.highlighted = false;
        }
    }

    final class ViewHolder {
        public ImageView badge;
        public ImageView icon;
        public TextView title;

        private ViewHolder() {
        }

        ViewHolder(byte b) {
            this();
        }
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public OptimizerListAdapter(Context context, List<ListItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final int getViewTypeCount() {
        // Matches the two ListItem.type values 0 and 1; ListView requires every getItemViewType
        // result to lie in 0 to count minus 1.
        return 2;
    }

    @Override
    public final int getItemViewType(int i) {
        return this.items.get(i).type;
    }

    @Override
    public final boolean isEnabled(int i) {
        // Only feature rows respond to clicks.
        return this.items.get(i).type == 0;
    }

    @Override
    public final long getItemId(int i) {
        return this.items.get(i).id;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        ListItem listItem = this.items.get(i);
        switch (listItem.type) {
            case 0:
                if (view == null) {
                    view = LayoutInflater.from(this.context).inflate(R.layout.lb, null);
                    viewHolder = new ViewHolder();
                    viewHolder.icon = (ImageView) view.findViewById(R.id.a00);
                    viewHolder.title = (TextView) view.findViewById(R.id.a07);
                    viewHolder.badge = (ImageView) view.findViewById(R.id.ab6);
                    view.setTag(viewHolder);
                } else {
                    // ListView recycles views only within the same view type, so a reused type 0
                    // view carries the ViewHolder set when it was inflated.
                    viewHolder = (ViewHolder) view.getTag();
                }
                VectorDrawableCompat iconDrawable = VectorDrawableCompat.create(this.context.getResources(), listItem.iconRes, null);
                viewHolder.icon.setBackgroundDrawable(iconDrawable);
                // #f44336 is red; #DE000000 is black with alpha 0xDE, about 87 percent opacity.
                viewHolder.title.setTextColor(listItem.highlighted ? Color.parseColor("#f44336") : Color.parseColor("#DE000000"));
                viewHolder.title.setText(listItem.text);
                // 0 and 8 are View.VISIBLE and View.GONE, so a hidden badge takes no space.
                int badgeVisibility = listItem.showBadge ? 0 : 8;
                viewHolder.badge.setVisibility(badgeVisibility);
                break;
            case 1:
                // Type 1 rows have nothing to bind, so a recycled view is returned as it is.
                if (view == null) {
                    view = LayoutInflater.from(this.context).inflate(R.layout.lc, null);
                    break;
                }
                break;
            default:
                return view;
        }
        return view;
    }
}
