/*
 * Safe card shown when apps are already locked. It inflates its own layout, shows the locked-app
 * count as a plural summary, and on tap only logs an analytics event.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public final class AppLockSafeCardBinder implements SafeCard {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ThemedActivity activity) {
        return new SafeCardHolder(LayoutInflater.from(activity).inflate(R.layout.kv, null));
    }

    @Override
    public final String getName() {
        return "AppLock";
    }

    @Override
    public final void bindViewHolder(final ThemedActivity activity, RecyclerView.ViewHolder holder) {
        // The count is used twice below, to pick the plural form and as its format argument, so 1
        // gives the singular form filled with 1.
        final int lockedCount = AppLockUtil.getLockedAppCount();
        ((SafeCardHolder) holder).icon.setImageResource(R.drawable.ux);
        ((SafeCardHolder) holder).warningIcon.setVisibility(View.VISIBLE);
        ((SafeCardHolder) holder).titleText.setText(R.string.a0b);
        ((SafeCardHolder) holder).summaryText.setText(activity.getResources().getQuantityString(R.plurals.x, lockedCount, lockedCount));
        ((SafeCardHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Analytics.logEvent("Security_PageIssuesDetail_SafeCards_Clicked", "Content", "App Locker");
            }
        });
    }
}
