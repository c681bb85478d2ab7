/*
 * Contract for a settings list row: isVisible filters it, getLayoutId is its view type,
 * createViewHolder and bindViewHolder build and fill its view, and release frees held resources.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public interface RecyclerItem<VH extends RecyclerView.ViewHolder> {
    void bindViewHolder(Context context, SettingsAdapter settingsAdapter, RecyclerView.ViewHolder holder);

    VH createViewHolder(Context context);

    int getLayoutId();

    boolean isVisible();

    void release();
}
