/*
 * A card in the security list that offers to turn the monitor on. bindViewHolder fills a
 * DangerCardHolder and wires three click paths. The card and its action text turn the monitor on.
 * The action view opens an options popup whose confirm and cancel runnables report to the host's
 * ActionListener. fixIssue turns the monitor on directly and reports success, and the nested
 * listeners keep references to the card, holder, activity and listener they were built with.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class WifiSpeedMonitorSecurityCard implements DangerCard {

    @Override
    public final String getName() {
        return "WiFiSpeedMonitor";
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ThemedActivity activity) {
        ViewGroup viewGroup = null;
        // The holder wraps a fresh view of layout ku, the same id that getLayoutId returns.
        return new DangerCardHolder(LayoutInflater.from(activity).inflate(R.layout.ku, viewGroup));
    }

    @Override
    public final void bindViewHolder(ThemedActivity activity, RecyclerView.ViewHolder holder, DangerCard.ActionListener listener) {
        // Holders of any other type are left untouched.
        if (holder instanceof DangerCardHolder) {
            DangerCardHolder dangerCardHolder = (DangerCardHolder) holder;

            dangerCardHolder.icon.setImageResource(R.drawable.vb);
            dangerCardHolder.warningIcon.setVisibility(View.VISIBLE);
            dangerCardHolder.titleText.setText(R.string.aa0);
            dangerCardHolder.summaryText.setVisibility(View.GONE);
            dangerCardHolder.detailText.setText(R.string.a_v);
            dangerCardHolder.actionText.setText(R.string.v_);

            // One listener instance serves both the whole item and its action text, so either tap
            // has the same effect.
            TurnOnClickListener buttonClickListener = new TurnOnClickListener(this, listener);
            dangerCardHolder.itemView.setOnClickListener(buttonClickListener);
            dangerCardHolder.actionText.setOnClickListener(buttonClickListener);

            dangerCardHolder.actionView.setOnClickListener(new OptionsClickListener(this, activity, dangerCardHolder, listener));
        }
    }

    @Override
    public final void fixIssue(ThemedActivity activity, DangerCard.ResultCallback callback) {
        // Turns the monitor on with the same entrance as a card tap, then reports success through
        // the callback at once.
        WifiSpeedMonitorPrefs.setMonitorOpen(true, "SecurityDetail");
        callback.onResult(true);
    }

    @Override
    public final int getSpanSize() {
        return 2;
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
        return WifiSpeedMonitorPrefs.isMonitorOpen();
    }

    @Override
    public final void onAttached() {
    }

    @Override
    public final void onDetached() {
    }

    static final class TurnOnClickListener implements View.OnClickListener {
        final DangerCard.ActionListener actionListener;
        final WifiSpeedMonitorSecurityCard owner;

        TurnOnClickListener(WifiSpeedMonitorSecurityCard owner, DangerCard.ActionListener actionListener) {
            this.owner = owner;
            this.actionListener = actionListener;
        }

        @Override
        public final void onClick(View view) {
            // The null checks let a tap work without a host listener. The monitor is switched on
            // either way, between the before and after callbacks.
            if (this.actionListener != null) {
                actionListener.onBeforeClick();
            }
            WifiSpeedMonitorPrefs.setMonitorOpen(true, "SecurityDetail");
            if (this.actionListener != null) {
                this.actionListener.onAfterClick();
            }
        }
    }

    static final class OptionsClickListener implements View.OnClickListener {
        final DangerCard.ActionListener actionListener;
        final DangerCardHolder dangerCardHolder;
        final ThemedActivity themedActivity;
        final WifiSpeedMonitorSecurityCard owner;

        OptionsClickListener(WifiSpeedMonitorSecurityCard owner, ThemedActivity activity, DangerCardHolder dangerCardHolder, DangerCard.ActionListener actionListener) {
            this.owner = owner;
            this.themedActivity = activity;
            this.dangerCardHolder = dangerCardHolder;
            this.actionListener = actionListener;
        }

        @Override
        public final void onClick(View view) {
            // Each tap builds a new popup anchored to the action view, and its confirm and cancel
            // outcomes go to the runnables below.
            OptionsPopup popup = new OptionsPopup(this.themedActivity);
            popup.show(this.dangerCardHolder.actionView, new OptionsConfirmRunnable(this), new OptionsCancelRunnable(this));
        }
    }

    static final class OptionsConfirmRunnable implements Runnable {
        final OptionsClickListener owner;

        OptionsConfirmRunnable(OptionsClickListener owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            // Confirming only informs the host listener and changes no state here.
            if (this.owner.actionListener != null) {
                this.owner.actionListener.onConfirmed();
            }
        }
    }

    static final class OptionsCancelRunnable implements Runnable {
        final OptionsClickListener owner;

        OptionsCancelRunnable(OptionsClickListener owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            // Cancelling informs the host, then marks this issue type as ignored through
            // SecurityIssueHelper. WifiSpeedMonitorSecurityProvider checks the same type id with
            // isIssueEnabled.
            if (this.owner.actionListener != null) {
                this.owner.actionListener.onCancelled();
            }
            SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_WIFI_SPEED_MONITOR");
        }
    }
}
