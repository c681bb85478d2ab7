/*
 * Safe card for real-time protection. createViewHolder inflates the shared safe layout into a
 * SafeCardHolder, and bindViewHolder sets a fixed icon and text and makes a tap log an analytics
 * event.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public final class RealTimeProtectionSafeCard implements SafeCard {

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ThemedActivity activity) {
        return new SafeCardHolder(LayoutInflater.from(activity).inflate(R.layout.kv, null));
    }

    @Override
    public final String getName() {
        return "RealTimeProtection";
    }

    @Override
    public final void bindViewHolder(ThemedActivity activity, RecyclerView.ViewHolder holder) {
        // Unchecked cast: the holder must come from createViewHolder, since any other type throws
        // ClassCastException.
        SafeCardHolder viewHolder = (SafeCardHolder) holder;

        viewHolder.icon.setImageResource(R.drawable.v8);
        viewHolder.warningIcon.setVisibility(View.VISIBLE);
        viewHolder.titleText.setText(R.string.a1z);
        viewHolder.summaryText.setText(R.string.a1y);
        // A tap only logs; the card has no action of its own.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("Security_PageIssuesDetail_SafeCards_Clicked", "Content", "Real-time protection");
            }
        });
    }
}
