/*
 * Provides the "ChargingReport" danger card, which can be dismissed and spans 3 columns. Its fix
 * action turns charging protection on and reports success. bindViewHolder fills a DangerCardHolder
 * and sets two kinds of listener. ChargingReportClickListener goes on the card and its action text
 * and enables protection. ChargingReportButtonListener goes on the action view and opens the
 * confirm or dismiss popup.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public final class ChargingReportCardProvider implements DangerCard {
    @Override
    public final String getName() {
        return "ChargingReport";
    }

    @Override
    public final int getSpanSize() {
        return 3;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ku;
    }

    @Override
    public final boolean isDismissable() {
        return true;
    }

    @Override
    public final boolean isNeeded(ThemedActivity activity) {
        // Returns the helper's current enabled state unchanged.
        return ChargingProtectionHelper.isEnabled(activity);
    }

    @Override
    public final void onAttached() {
    }

    @Override
    public final void fixIssue(ThemedActivity activity, ResultCallback callback) {
        ChargingProtectionHelper.setEnabled(activity, true);
        // The callback always receives true; setEnabled gives back no result to check.
        callback.onResult(true);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ThemedActivity activity) {
        return new DangerCardHolder(LayoutInflater.from(activity).inflate(R.layout.ku, null));
    }

    @Override
    public final void bindViewHolder(ThemedActivity activity, RecyclerView.ViewHolder victimHolder, ActionListener actionListener) {
        // Other holder types are skipped, so they get neither content nor listeners.
        if (victimHolder instanceof DangerCardHolder) {
            DangerCardHolder holder = (DangerCardHolder) victimHolder;

            holder.icon.setImageResource(R.drawable.va);
            holder.warningIcon.setVisibility(View.VISIBLE);
            holder.titleText.setText(R.string.vw);
            holder.summaryText.setText(R.string.ho);
            // The summary is hidden when the "ChargingReport" feature is blocked and shown
            // otherwise.
            holder.summaryText.setVisibility(FeatureSwitch.isBlocked("ChargingReport") ? View.GONE : View.VISIBLE);

            // The detail string depends on the master switch and is chosen again on every bind.
            if (ChargingReportSwitch.isEnabled()) {
                holder.detailText.setText(R.string.a1d);
            } else {
                holder.detailText.setText(R.string.a1c);
            }

            holder.actionText.setText(R.string.v_);

            // One listener instance serves both the whole card and its action text, so a tap on
            // either does the same thing.
            View.OnClickListener onClickListener = new ChargingReportClickListener(this, actionListener, activity);
            holder.itemView.setOnClickListener(onClickListener);
            holder.actionText.setOnClickListener(onClickListener);

            // The action view gets its own listener, which holds the holder so the popup can
            // anchor to holder.actionView.
            holder.actionView.setOnClickListener(new ChargingReportButtonListener(this, activity, holder, actionListener));
        }
    }

    @Override
    public final void onDetached() {
    }
}
