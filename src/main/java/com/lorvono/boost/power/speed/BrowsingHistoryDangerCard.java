/*
 * Danger card that offers to clear the browsing history a scan found. bindViewHolder fills a
 * DangerCardHolder with the stored history count. A tap on the card body or the action text clears
 * history on a background thread and zeroes the stored count. The action view opens an options
 * popup whose cancel path also ignores this issue type. fixIssue does the same clearing without
 * UI.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public final class BrowsingHistoryDangerCard implements DangerCard {

    /**
     * Same name that BrowsingHistoryIssue and BrowsingHistorySafeProvider use, so the three refer
     * to one check.
     */
    @Override
    public final String getName() {
        return "BrowsingHistory";
    }

    @Override
    public final boolean isDismissable() {
        return true;
    }

    @Override
    public final boolean isNeeded(ThemedActivity activity) {
        return ScanRecord.getBrowsingHistoryCount(AppContext.getContext()) <= 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ThemedActivity activity) {
        return new DangerCardHolder(LayoutInflater.from(activity).inflate(R.layout.ku, null));
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.ku;
    }

    @Override
    public void bindViewHolder(final ThemedActivity activity, RecyclerView.ViewHolder holder, final ActionListener listener) {
        if (!(holder instanceof DangerCardHolder)) {
            return;
        }

        final DangerCardHolder viewHolder = (DangerCardHolder) holder;
        // Read at each bind, so the detail text shows the count stored at that moment; for
        // example, 12 gives the a1_ string formatted with 12.
        final int recordCount = ScanRecord.getBrowsingHistoryCount(AppContext.getContext());

        viewHolder.icon.setImageResource(R.drawable.v0);
        viewHolder.warningIcon.setVisibility(View.VISIBLE);
        viewHolder.titleText.setText(activity.getString(R.string.a1a));
        viewHolder.summaryText.setVisibility(View.GONE);
        viewHolder.detailText.setText(activity.getString(R.string.a1_, recordCount));
        viewHolder.actionText.setText(activity.getString(R.string.g8));

        // One listener serves both the whole card and its action text, so either tap runs the
        // clear, with onBeforeClick and onAfterClick around it.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBeforeClick();
                }

                // Clearing the history runs off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SecurityIssueHelper.clearBrowsingHistory();
                        // BrowsingHistoryIssue and BrowsingHistorySafeProvider both test this
                        // stored count.
                        ScanRecord.setBrowsingHistoryCount(AppContext.getContext(), 0);
                    }
                }).start();

                // Runs right after the thread starts, so the clearing may still be in progress
                // when listeners react.
                if (listener != null) {
                    listener.onAfterClick();
                }
                Analytics.logEvent("Security_PageIssuesDetail_DangerCards_Clicked", "Content", "Browsing history");
            }
        };
        viewHolder.itemView.setOnClickListener(clickListener);
        viewHolder.actionText.setOnClickListener(clickListener);

        viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored on the action view. The first runnable confirms. The
                // second cancels and ignores the issue key that BrowsingHistoryIssue passes to
                // isIssueEnabled.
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
                        SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_BROWSING_HISTORY");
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
        // Does the same clearing as a card tap, off the main thread; the callback reports true at
        // once without waiting for the thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SecurityIssueHelper.clearBrowsingHistory();
                ScanRecord.setBrowsingHistoryCount(AppContext.getContext(), 0);
            }
        }).start();
        callback.onResult(true);
    }
}
