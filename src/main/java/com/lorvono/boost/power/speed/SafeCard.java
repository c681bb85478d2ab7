/*
 * Contract for a card with no problem to show, which only creates and binds its views.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;

public interface SafeCard<VH extends RecyclerView.ViewHolder> {

    String getName();

    VH createViewHolder(ThemedActivity activity);

    void bindViewHolder(ThemedActivity activity, RecyclerView.ViewHolder holder);
}
