/*
 * Danger card for the unauthorized app-lock issue. Both fixIssue and the title click enable app
 * lock, set isFixing and register a lock-state listener. When the lock reports locked, that
 * listener opens AppLockMainActivity in a new task and unregisters itself. The detail view gives
 * up on the issue, and the action button opens the options popup.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public final class AppLockUnauthorizedCard implements DangerCard {
    /**
     * At most one listener is registered at a time; null when none is pending.
     */
    AppLockState.AppLockStateListener unlockListener;
    /**
     * Set once a fix starts and not cleared in this class; isNeeded returns it, so the card is
     * wanted only after a fix began.
     */
    boolean isFixing;

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ThemedActivity activity) {
        return new AppLockFailedViewHolder(LayoutInflater.from(activity).inflate(getLayoutId(), null));
    }

    @Override
    public final void bindViewHolder(final ThemedActivity activity, RecyclerView.ViewHolder holder, final ActionListener listener) {
        if (holder instanceof AppLockFailedViewHolder) {
            AppLockFailedViewHolder appLockFailedViewHolder = (AppLockFailedViewHolder) holder;
            appLockFailedViewHolder.titleView.setOnClickListener(
                    new UnauthorizedCardClickListener(this, listener, activity));
            appLockFailedViewHolder.detailView.setOnClickListener(
                    new UnauthorizedGiveUpClickListener(this, listener, activity));
            appLockFailedViewHolder.actionButton.setOnClickListener(
                    new UnauthorizedFixClickListener(this, activity, appLockFailedViewHolder, listener));
        }
    }

    @Override
    public final int getSpanSize() {
        return 2;
    }

    @Override
    public final boolean isDismissable() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.kt;
    }

    @Override
    public final boolean isNeeded(ThemedActivity activity) {
        return isFixing;
    }

    @Override
    public final void onAttached() {

    }

    @Override
    public final void fixIssue(ThemedActivity activity, ResultCallback callback) {
        // The callback is not called here; the outcome arrives through the lock-state listener.
        PackageUtils.enableAppLock(activity);
        isFixing = true;
        registerUnlockListener();
    }

    @Override
    public final String getName() {
        return "AppLockerUnauthorized";
    }

    @Override
    public final void onDetached() {
        // Removing the listener on detach keeps a detached card from opening the main screen
        // later.
        if (this.unlockListener != null) {
            AppLockState.Provider.getInstance().removeListener(this.unlockListener);
        }
    }

    final void registerUnlockListener() {
        // A fix started again drops the listener of the one before.
        onDetached();
        this.unlockListener = new AppLockState.AppLockStateListener() {
            @Override
            public final void onLockStateChanged(boolean isLocked) {
                if (isLocked) {
                    // The listener holds no activity, so it starts the screen from the application
                    // context, which needs FLAG_ACTIVITY_NEW_TASK.
                    AppContextHolder.getContext().startActivity(new Intent(
                            AppContextHolder.getContext(),
                            AppLockMainActivity.class).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    // Unregisters after the first locked event, so the main screen opens only once
                    // per fix.
                    AppLockState.Provider.getInstance().removeListener(AppLockUnauthorizedCard.this.unlockListener);
                    AppLockUnauthorizedCard.this.unlockListener = null;
                }
            }
        };
        AppLockState.Provider.getInstance().addListener(this.unlockListener);
    }
}
