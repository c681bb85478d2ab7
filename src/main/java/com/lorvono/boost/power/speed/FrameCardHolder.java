/*
 * Holds the FrameLayout container of an inflated item, found once; it is null if the layout lacks
 * that id.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

public final class FrameCardHolder extends RecyclerView.ViewHolder {

    public FrameLayout container;

    public FrameCardHolder(View itemView) {
        super(itemView);

        container = (FrameLayout) itemView.findViewById(R.id.b3);
    }
}
