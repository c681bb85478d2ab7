/*
 * A settings row for a fixed library build label, built like AppVersionItem with the same card
 * holder and layout im; isVisible returns false, so buildItems never adds it from a section.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class LibraryVersionItem implements RecyclerItem {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(Context context) {
        return new PromoCardHolder(PromoCardHolder.createView(context));
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.im;
    }

    @Override
    public final void bindViewHolder(Context context, SettingsAdapter adapter, RecyclerView.ViewHolder holder) {
        if (holder instanceof PromoCardHolder) {
            PromoCardHolder promoCardHolder = (PromoCardHolder) holder;
            promoCardHolder.titleView.setText("Libmax(C): HEAD_a5f893f24_unmodified");
            promoCardHolder.valueView.setText("");
            // Not clickable, so a recycled holder's leftover listener from another im row does not
            // run here.
            promoCardHolder.rootView.setClickable(false);
        }
    }

    @Override
    public final void release() {
    }
}
