/*
 * Dismiss button of the recommend dialog: it closes the dialog, then runs the callback, which in
 * AppLockRecommendCard reports true. recommendHandled is left as it was.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final AppLockRecommendCard card;
    final AppDialog dialog;
    final Runnable callback;

    DialogDismissClickListener(AppLockRecommendCard card, AppDialog dialog, Runnable callback) {
        this.card = card;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        this.callback.run();
    }
}
