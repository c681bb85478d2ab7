/*
 * Offers a "Scan" safe card while the stored danger count is zero; each created card inflates its
 * own holder and binds a fixed icon, title and summary to it.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * The safe card of the scan itself: shown once the scan found no threat.
 */
public final class ScanSafeProvider implements SafeCardProvider {
    @Override
    public String getName() {
        return "Scan";
    }

    @Override
    public boolean isAvailable() {
        // The count defaults to 0, so this also holds before any scan is recorded.
        return ScanRecord.getDangerCount(AppContext.getContext()) == 0;
    }

    @Override
    public SafeCard createCard() {
        return new SafeCard() {
            @Override
            public RecyclerView.ViewHolder createViewHolder(ThemedActivity activity) {
                return new SafeCardHolder(LayoutInflater.from(activity).inflate(R.layout.kv, null));
            }

            @Override
            public String getName() {
                return "Scan";
            }

            @Override
            public void bindViewHolder(ThemedActivity activity, RecyclerView.ViewHolder holder) {
                // The cast holds because createViewHolder above makes only SafeCardHolder
                // instances.
                SafeCardHolder viewHolder = (SafeCardHolder) holder;
                viewHolder.icon.setImageResource(R.drawable.v4);
                viewHolder.titleText.setText(R.string.scan_safe_title);
                viewHolder.summaryText.setText(R.string.scan_safe_summary);
            }
        };
    }
}
