/*
 * Shows APK files as selectable cards. Each ApkCardItem shows a name and an image loaded from a
 * file path. Removing an item through this adapter first deletes that file with AppUtils, then
 * lets the base class drop the entry. The adapter keeps the same list object it hands to the base
 * constructor, so a position it reads names the entry the base class removes.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class ApkCardAdapter extends CardAdapter<CardItem> {
    public static final class ApkCardHolder extends CardViewHolder2 {
        ImageView icon;
        TextView title;

        public ApkCardHolder(View itemView, CardAdapter adapter) {
            super(itemView, adapter, true);
            icon = (ImageView) itemView.findViewById(R.id.yj);
            title = (TextView) itemView.findViewById(R.id.ajo);
        }
    }

    public static final class ApkCardItem extends CardItem {
        public String name;
        public String path;

        @Override
        public final int getLayoutId() {
            return R.layout.kz;
        }

        @Override
        public final void bindViewHolder(CardAdapter adapter, RecyclerView.ViewHolder viewHolder, int pos) {
            ApkCardHolder holder = (ApkCardHolder) viewHolder;
            holder.title.setText(name);
            // The image is loaded from the file path with the application context, not the
            // adapter's context, and center-cropped into the icon.
            ImageLoader.with(AppContextHolder.get()).load(path).centerCrop().into(holder.icon);
        }

        public ApkCardItem(String name, String path) {
            this.name = name;
            this.path = path;
            setSelectable(true);
            resetState();
        }

        /**
         * Equality checks the name only, so two items with different paths but the same name
         * compare equal.
         */
        @Override
        public final boolean equals(Object param) {
            return param instanceof ApkCardItem && ((ApkCardItem) param).name.equals(name);
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(CardAdapter adapter, LayoutInflater inflater, ViewGroup viewGroup) {
            return new ApkCardHolder(inflater.inflate(R.layout.kz, viewGroup, false), adapter);
        }
    }

    private Context context;
    private List<CardItem> items;

    public ApkCardAdapter(List<CardItem> objects, Object handler, Context context) {
        super(objects, handler);
        this.context = context;
        items = objects;
    }

    @Override
    public final void remove(int position) {
        // The cast assumes every entry in the list is an ApkCardItem; the file is deleted before
        // super.remove drops the entry.
        ApkCardItem item = (ApkCardItem) items.get(position);
        AppUtils.deleteFile(context, item.path);
        super.remove(position);
    }
}
