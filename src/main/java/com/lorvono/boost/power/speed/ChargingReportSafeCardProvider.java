/*
 * The "ChargingReport" card for the security page's safe list. It inflates its own layout into a
 * SafeCardHolder and sets the icon, the visible warning icon, the title and the summary. Its click
 * listener only logs the tap.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public final class ChargingReportSafeCardProvider implements SafeCard {
    @Override
    public final String getName() {
        return "ChargingReport";
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ThemedActivity activity) {
        return new SafeCardHolder(LayoutInflater.from(activity).inflate(R.layout.kv, null));
    }

    @Override
    public final void bindViewHolder(ThemedActivity activity, RecyclerView.ViewHolder victimHolder) {
        // There is no instanceof check here, unlike the danger card, so the holder must come from
        // createViewHolder above or the cast throws.
        SafeCardHolder holder = (SafeCardHolder) victimHolder;

        holder.icon.setImageResource(R.drawable.va);
        holder.warningIcon.setVisibility(View.VISIBLE);
        holder.titleText.setText(R.string.a0e);
        holder.summaryText.setText(R.string.a0d);

        // A tap does not navigate or change any state; it only sends the analytics event.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analytics.logEvent("Security_PageIssuesDetail_SafeCards_Clicked", "Content", "Charging protection");
            }
        });
    }
}
