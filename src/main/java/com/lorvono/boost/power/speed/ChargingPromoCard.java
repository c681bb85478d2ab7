/*
 * A settings-list item that advertises the charging report. It is visible only while
 * ChargingReportSwitch is enabled. It builds a PromoCardHolder, fills in a title string and an
 * empty value, and opens SecurityDetailActivity on tap. release has nothing to free.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ChargingPromoCard implements RecyclerItem {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(Context context) {
        return new PromoCardHolder(PromoCardHolder.createView(context));
    }

    @Override
    public final boolean isVisible() {
        return ChargingReportSwitch.isEnabled();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.im;
    }

    @Override
    public final void bindViewHolder(final Context context, SettingsAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        // A holder of any other type is left as it is, so it shows no content and gets no click
        // listener.
        if (viewHolder instanceof PromoCardHolder) {
            PromoCardHolder holder = (PromoCardHolder) viewHolder;

            holder.titleView.setText(context.getResources().getString(R.string.f9));
            // The value text is cleared so that a reused holder doesn't keep text from an earlier
            // binding.
            holder.valueView.setText(null);

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener keeps the context that was passed to bindViewHolder and starts
                    // the activity with it.
                    Intent intent = new Intent(context, SecurityDetailActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public final void release() {
    }
}
