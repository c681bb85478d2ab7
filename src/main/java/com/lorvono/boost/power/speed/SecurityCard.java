/*
 * Builds a result-list card that reports how long ago the last security scan ran and opens the
 * scan screen when tapped. The constructor reads the last scan time once and turns it into fixed
 * title, summary and highlight text, so a card shows the state at the moment it was created.
 * bindViewHolder copies that text into a CardHolder, wires the clicks and logs one view event per
 * card instance. isVisible hides the card while a scan is pending.
 */
package com.lorvono.boost.power.speed;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public final class SecurityCard implements Card {

    /**
     * Set on the first bind so the view event is logged once per card instance, even when a holder
     * is bound again.
     */
    private boolean cardViewed;
    private CharSequence summary;
    private CharSequence title;
    private CharSequence highlight;

    public SecurityCard() {
        String lastScan;
        // A last scan time of 0 is treated as never scanned and gets its own message instead of a
        // day count.
        if (ScanRecord.getLastScanTime(AppContext.getContext()) == 0) {
            lastScan = AppContext.getContext().getString(R.string.wz);
        } else {
            int days = TimeFormatter.getDaysSince(ScanRecord.getLastScanTime(AppContext.getContext()));
            // Example: getDaysSince returning 0 or a negative value picks the same-day text, 1
            // picks the singular format, and 5 fills the plural format with 5.
            if (days <= 0) {
                lastScan = AppContext.getContext().getString(R.string.wy);
            } else if (days == 1) {
                lastScan = AppContext.getContext().getString(R.string.ww, days);
            } else {
                lastScan = AppContext.getContext().getString(R.string.wx, days);
            }

        }

        SpannableString spanTitle = new SpannableString(AppContext.getContext().getString(R.string.wv));
        // The colour span covers the whole highlight string, from index 0 to its length.
        spanTitle.setSpan(new ForegroundColorSpan(ContextCompat
                .getColor(AppContext.getContext(), R.color.io)), 0, spanTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        title = AppContext.getContext().getString(R.string.x0);
        summary = lastScan;
        highlight = spanTitle;
    }

    @Override
    public String getCardName() {
        return "Security";
    }

    @Override
    public boolean isVisible() {
        return !ScanRecord.isScanPending(AppContext.getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.ha;
    }

    @Override
    public void bindViewHolder(final Context context, BindParams params, CardViewHolder holder) {
        // Any other holder type is left unbound.
        if (holder instanceof CardHolder) {
            CardHolder cardHolder = (CardHolder) holder;
            cardHolder.icon.setImageResource(R.drawable.jn);
            cardHolder.title.setText(title);
            cardHolder.summary.setText(summary);
            cardHolder.highlight.setText(highlight);

            // The accent view's background must be a GradientDrawable, or the cast on the next
            // line throws.
            cardHolder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.jb));
            ((GradientDrawable) cardHolder.accent.getBackground()).setColor(ContextCompat.getColor(context, R.color.jc));

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scan screen is launched only when the binding context is a
                    // ThemedActivity, and the origin extra is written into that activity's own
                    // intent first; the click event is logged either way.
                    if (context instanceof ThemedActivity) {
                        Intent intent = ((ThemedActivity) context).getIntent();
                        if (intent != null) {
                            intent.putExtra("EXTRA_ORIGIN_NAME", "CardList");
                        }
                        ActivityLauncher.launchScan(context);
                    }
                    Analytics.logEvent("DoneCards_Clicked", "CardName", getCardName());
                }
            };

            cardHolder.card.setOnClickListener(onClickListener);
            // Tapping the card or its highlight text has the same effect.
            cardHolder.highlight.setOnClickListener(onClickListener);
            if (!cardViewed) {
                cardViewed = true;
                Analytics.logEvent("DonePage_Card_Viewed", "CardName", getCardName());
            }
        }
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public CardViewHolder createViewHolder(Context context) {
        return new CardHolder(CardHolder.inflate(context));
    }
}
