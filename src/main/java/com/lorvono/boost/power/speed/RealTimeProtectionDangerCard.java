/*
 * Danger card that offers to turn on real-time protection. bindViewHolder fills a DangerCardHolder
 * with a fixed icon and strings. A tap on the card body or the action text stores the protection
 * flag as enabled, between the listener's before and after callbacks. The action view opens an
 * options popup whose cancel path ignores this issue type. fixIssue sets the flag without UI and
 * reports success.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public final class RealTimeProtectionDangerCard implements DangerCard {

    @Override
    public final String getName() {
        // Same name that RealTimeProtectionIssue and RealTimeProtectionSafeProvider use.
        return "RealTimeProtection";
    }

    @Override
    public final boolean isDismissable() {
        return true;
    }

    @Override
    public final boolean isNeeded(ThemedActivity activity) {
        return ScanRecord.isRealTimeProtectionEnabled(AppContext.getContext());
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ThemedActivity activity) {
        return new DangerCardHolder(LayoutInflater.from(activity).inflate(R.layout.ku, null));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ku;
    }

    @Override
    public final void bindViewHolder(final ThemedActivity activity, RecyclerView.ViewHolder holder, final ActionListener listener) {
        if (!(holder instanceof DangerCardHolder)) {
            return;
        }

        final DangerCardHolder viewHolder = (DangerCardHolder) holder;

        viewHolder.icon.setImageResource(R.drawable.v7);
        viewHolder.warningIcon.setVisibility(View.VISIBLE);
        viewHolder.titleText.setText(R.string.a1m);
        viewHolder.summaryText.setVisibility(View.GONE);
        viewHolder.detailText.setText(R.string.a1l);
        // Uses a different action label from the browsing-history and clipboard cards.
        viewHolder.actionText.setText(R.string.ls);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBeforeClick();
                }
                // RealTimeProtectionIssue and RealTimeProtectionSafeProvider both read this flag
                // through isRealTimeProtectionEnabled.
                ScanRecord.setRealTimeProtectionEnabled(AppContext.getContext(), true);

                if (listener != null) {
                    listener.onAfterClick();
                }
                Analytics.logEvent("Security_PageIssuesDetail_DangerCards_Clicked", "Content", "Real-time protection");
            }
        };
        viewHolder.itemView.setOnClickListener(clickListener);
        // The card body and its action text run the same enable action.
        viewHolder.actionText.setOnClickListener(clickListener);

        viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first runnable confirms; the second cancels and ignores the issue type that
                // RealTimeProtectionIssue checks with isIssueEnabled.
                new OptionsPopup(activity).show(viewHolder.actionView, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onConfirmed();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCancelled();
                        }
                        SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_REAL_TIME_PROTECTION");
                    }
                });
            }
        });
    }

    @Override
    public final void onAttached() {
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final int getSpanSize() {
        return 2;
    }

    @Override
    public final void fixIssue(ThemedActivity activity, ResultCallback callback) {
        // Synchronous, so the true result is reported after the flag is stored.
        ScanRecord.setRealTimeProtectionEnabled(AppContext.getContext(), true);
        callback.onResult(true);
    }
}
