/*
 * Contract for a scan-result card that shows one problem, binds its views, reports user actions to
 * an ActionListener and can fix the problem directly through fixIssue.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;

public interface DangerCard<VH extends RecyclerView.ViewHolder> {

    String getName();

    boolean isDismissable();

    boolean isNeeded(ThemedActivity activity);

    VH createViewHolder(ThemedActivity activity);

    int getLayoutId();

    void bindViewHolder(ThemedActivity activity, RecyclerView.ViewHolder holder, ActionListener listener);

    void onAttached();

    void onDetached();

    int getSpanSize();

    void fixIssue(ThemedActivity activity, ResultCallback callback);

    /**
     * The cards shown here call onBeforeClick and onAfterClick around a tap's action, and
     * onConfirmed or onCancelled from the options popup.
     */
    interface ActionListener {
        void onConfirmed();
        void onCancelled();

        void onBeforeClick();
        void onAfterClick();
        void onDismissed();
    }

    interface ResultCallback {
        void onResult(boolean succeeded);
    }
}
