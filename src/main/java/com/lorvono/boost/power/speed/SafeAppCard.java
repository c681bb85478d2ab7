/*
 * Builds the safe-state card for apps. It inflates a SafeCardHolder and fills it with a fixed
 * icon, a visible warning icon, a title and a plural summary built from the current count of
 * dangerous apps, and it logs an analytics event when tapped.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public final class SafeAppCard implements SafeCard {
    @Override
    public final String getName() {
        return "VirusApp";
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ThemedActivity activity) {
        return new SafeCardHolder(LayoutInflater.from(activity).inflate(R.layout.kv, null));
    }

    @Override
    public final void bindViewHolder(ThemedActivity activity, RecyclerView.ViewHolder v) {
        int count = AppUtils.getDangerousAppCount(AppContextHolder.get());
        SafeCardHolder holder = (SafeCardHolder) v;
        holder.icon.setImageResource(R.drawable.v6);
        holder.warningIcon.setVisibility(View.VISIBLE);
        holder.titleText.setText(R.string.a0c);
        // The count is passed twice, once to pick the plural form and once as the format argument;
        // in English a count of 3 picks the "other" form and inserts 3.
        holder.summaryText.setText(activity.getResources().getQuantityString(R.plurals.y, count, count));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Analytics.logEvent("Security_PageIssuesDetail_SafeCards_Clicked", "Content", "App Virus");
            }
        });
    }
}
