package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * A card of the done page: its name, whether it shows now, and how its view is made and filled.
 */
public interface Card {
    String getCardName();

    boolean isVisible();

    int getLayoutId();

    CardViewHolder createViewHolder(Context context);

    void bindViewHolder(Context context, BindParams params, CardViewHolder holder);

    void onRecycle();
}
