/*
 * Confirm button of the recommend dialog. It closes the dialog and enables app lock. It also sets
 * recommendHandled, so the card becomes dismissable and a later fixIssue reports success at once.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener {
    final AppLockRecommendCard card;
    final AppDialog dialog;
    final ThemedActivity activity;

    DialogConfirmClickListener(AppLockRecommendCard card, AppDialog dialog, ThemedActivity activity) {
        this.card = card;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        PackageUtils.enableAppLock((Context) this.activity);
        this.card.recommendHandled = true;
        Analytics.logEvent("Security_PageIssuesDetail_AlertAppLockRecommended_BtnOk_Clicked");
    }
}
