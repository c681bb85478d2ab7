/*
 * Danger card that offers to clear the clipboard. bindViewHolder builds a title whose count digit
 * is colored and bold. A tap on the card body or the action text clears the clipboard
 * synchronously, between the listener's before and after callbacks. The action view opens an
 * options popup whose cancel path ignores the clipboard issue type. fixIssue clears the clipboard
 * without UI and reports success.
 */
package com.lorvono.boost.power.speed;

import android.support.v4.content.ContextCompat;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

public final class ClipboardDangerCard implements DangerCard {

    @Override
    public final String getName() {
        return "Clipboard";
    }

    @Override
    public final boolean isDismissable() {
        return true;
    }

    @Override
    public final boolean isNeeded(ThemedActivity activity) {
        return SecurityIssueHelper.isClipboardClean();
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

        // The title always shows a count of 1.
        int callCount = 1;
        // Read unformatted so the literal %d stays in the text and its position can be found; the
        // string must contain %d, since an index of -1 makes setSpan throw.
        String originalText = activity.getString(R.string.a1h);
        // Position of the count placeholder, highlighted in the formatted title
        int index = originalText.indexOf("%d");
        SpannableString formattedText = new SpannableString(activity.getString(R.string.a1h, callCount));

        // Formatting puts "1" where %d stood, at the same index, so index to index+1 covers
        // exactly that digit; for example, "Found %d item" becomes "Found 1 item" and the span
        // covers position 6. This holds only for a one-digit count with no other format arguments
        // before the placeholder.
        formattedText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.kk)), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        formattedText.setSpan(new StyleSpan(Typeface.BOLD), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.icon.setImageResource(R.drawable.v3);
        viewHolder.warningIcon.setVisibility(View.VISIBLE);
        viewHolder.titleText.setText(formattedText);
        viewHolder.summaryText.setVisibility(View.GONE);
        viewHolder.detailText.setText(R.string.a1g);
        viewHolder.actionText.setText(R.string.g8);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBeforeClick();
                }
                // Runs on the click thread, so onAfterClick runs after the clipboard has been
                // cleared.
                SecurityIssueHelper.clearClipboard();

                if (listener != null) {
                    listener.onAfterClick();
                }
                Analytics.logEvent("Security_PageIssuesDetail_DangerCards_Clicked", "Content", "Clipboard privacy");
            }
        };
        viewHolder.itemView.setOnClickListener(clickListener);
        viewHolder.actionText.setOnClickListener(clickListener);

        viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first runnable confirms; the second cancels and ignores the issue type that
                // ClipboardIssue checks with isIssueEnabled.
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
                        SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_CLIPBOARD");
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
        // Clears synchronously, so the true result is reported after the clear has run.
        SecurityIssueHelper.clearClipboard();
        callback.onResult(true);
    }
}
