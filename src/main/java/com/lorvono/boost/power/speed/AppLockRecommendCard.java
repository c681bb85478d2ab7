/*
 * Danger card that recommends turning on app lock and shows how many apps it would protect.
 * bindViewHolder fills the shared card layout and wires three listeners. Tapping the card enables
 * app lock directly, while fixIssue shows a dialog with app icons whose confirm button enables app
 * lock. Those paths set recommendHandled, which makes the card dismissable. The icon rows are
 * filled by layout listeners, because their widths are unknown until the dialog has been laid out.
 */
package com.lorvono.boost.power.speed;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class AppLockRecommendCard implements DangerCard {

    /**
     * Set by the card and dialog click listeners once app lock has been enabled from this card;
     * fixIssue then reports success at once.
     */
    boolean recommendHandled;

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ThemedActivity activity) {
        return new DangerCardHolder(LayoutInflater.from(activity).inflate(getLayoutId(), null));
    }

    @Override
    public final void bindViewHolder(final ThemedActivity activity, RecyclerView.ViewHolder holder, final ActionListener listener) {
        if (holder instanceof DangerCardHolder) {
            DangerCardHolder recommendViewHolder = (DangerCardHolder) holder;
            int lockedCount = AppLockIssueList.getLockedApps().size();
            int maxDisplayCount = AppLockIssueList.getMaxDisplayCount();
            // Show the number of apps, but no more than the max display count.
            int number = lockedCount < maxDisplayCount ? lockedCount : maxDisplayCount;
            String text = activity.getString(R.string.a1i);
            // The span start is where %d sits in the unformatted string. That matches the
            // formatted string only when nothing before it changes length on formatting. The end
            // adds the digit count, so a count of 12 covers two characters.
            int placeHolderIndex = text.indexOf("%d");
            int placeHolderEndIndex = placeHolderIndex + String.valueOf(number).length();
            SpannableString spannableString = new SpannableString(
                    activity.getString(R.string.a1i, number));
            // Color, size and bold all cover the same range, so only the number stands out.
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.ko)),
                    placeHolderIndex, placeHolderEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(
                            activity.getResources().getDimensionPixelSize(R.dimen.pb)),
                    placeHolderIndex, placeHolderEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    placeHolderIndex, placeHolderEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            recommendViewHolder.icon.setImageResource(R.drawable.uw);
            recommendViewHolder.warningIcon.setVisibility(View.VISIBLE);
            recommendViewHolder.titleText.setText(R.string.z6);
            // The count text goes in the detail line, so the summary is hidden.
            recommendViewHolder.summaryText.setVisibility(View.GONE);
            recommendViewHolder.detailText.setText(spannableString);
            recommendViewHolder.actionText.setText(R.string.a19);
            // One listener instance serves both the whole card and the action text, so both enable
            // app lock the same way; the action view opens the options popup instead.
            View.OnClickListener clickListener = new RecommendCardClickListener(this, listener, activity);
            recommendViewHolder.itemView.setOnClickListener(clickListener);
            recommendViewHolder.actionText.setOnClickListener(clickListener);
            recommendViewHolder.actionView.setOnClickListener(new RecommendFixClickListener(this, activity, recommendViewHolder, listener));
        }
    }

    @Override
    public final int getSpanSize() {
        return 2;
    }

    @Override
    public final boolean isDismissable() {
        return recommendHandled;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ku;
    }

    @Override
    public final boolean isNeeded(ThemedActivity activity) {
        return AppLockUtil.isLockAvailable() && !AccessStateChecker.isSettingPassword();
    }

    @Override
    public final void onAttached() {

    }

    @Override
    public final void fixIssue(ThemedActivity activity, final ResultCallback callback) {
        // Already handled: report success without showing the dialog again.
        if (recommendHandled) {
            callback.onResult(true);
        } else {
            final Runnable dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    callback.onResult(true);
                }
            };
            // No dialog is shown on a finishing activity, so the callback is told true straight
            // away.
            if (activity.isFinishing()) {
                dismissRunnable.run();
            } else {
                AppUtils.clearPendingDialogs(activity);
                AppDialog.AppDialogBuilder builder = new AppDialog.AppDialogBuilder(activity);
                AppDialog dialog = builder.create();
                dialog.show();
                // The content view is set after show, then cancelling is turned off so back
                // presses and outside touches do not close the dialog.
                dialog.setContentView(R.layout.l1);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                final int iconMargin = activity.getResources().getDimensionPixelSize(R.dimen.pa);
                int iconWidth = activity.getResources().getDimensionPixelSize(R.dimen.p9);
                int iconHeight = activity.getResources().getDimensionPixelSize(R.dimen.p9);
                // Collects at most six package names that have a non-empty installed label, in the
                // order AppLockIssueList gives them; names without a label are skipped.
                List<String> packageList = new ArrayList<>();

                final LinearLayout iconRowOne = (LinearLayout) dialog.findViewById(R.id.a1s);
                List<String> packageNames = AppLockIssueList.getPackageNames();
                if (!packageNames.isEmpty()) {
                    for (String pkg : packageNames) {
                        if (!TextUtils.isEmpty(InstalledAppRepository.INSTANCE.getLabel(pkg))) {
                            packageList.add(pkg);
                            if (packageList.size() >= 6) {
                                break;
                            }
                        }
                    }
                }
                if (packageList.size() > 0) {
                    iconRowOne.setVisibility(View.VISIBLE);
                    // Icons are added in onGlobalLayout because the row's width, which decides how
                    // many fit, is known only after layout.
                    iconRowOne.getViewTreeObserver().addOnGlobalLayoutListener(
                            new RecommendIconRowOneListener(
                                    this, iconRowOne, packageList,
                                    iconWidth, iconMargin,
                                    activity, iconHeight));
                } else {
                    iconRowOne.setVisibility(View.GONE);
                }

                LinearLayout iconRowTwo = (LinearLayout) dialog.findViewById(R.id.a1t);
                if (packageList.size() > 6) {
                    iconRowTwo.setVisibility(View.VISIBLE);
                    iconRowTwo.getViewTreeObserver().addOnGlobalLayoutListener(
                            new RecommendIconRowTwoListener(
                                    this, iconRowTwo, packageList,
                                    iconWidth, iconMargin,
                                    activity, iconHeight));
                    iconRowTwo.setVisibility(View.VISIBLE);
                } else {
                    iconRowTwo.setVisibility(View.GONE);
                }

                // The dismiss button runs dismissRunnable, telling the callback true. The confirm
                // button enables app lock and marks the card handled, without calling the
                // callback.
                dialog.findViewById(R.id.ak0).setOnClickListener(
                        new DialogDismissClickListener(this, dialog, dismissRunnable));
                dialog.findViewById(R.id.ak1).setOnClickListener(
                        new DialogConfirmClickListener(this, dialog, activity));
                Analytics.logEvent("Security_PageIssuesDetail_AlertAppLockRecommended_Viewed");
                activity.showDialog(dialog);
            }
        }
    }

    @Override
    public final String getName() {
        return "AppLockerRecommend";
    }

    @Override
    public final void onDetached() {

    }
}
