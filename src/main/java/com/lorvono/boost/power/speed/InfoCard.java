package com.lorvono.boost.power.speed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

/**
 * A done-page card that shows one fact about the device: a title, a summary and a highlighted
 * value, read when the card is bound.
 */
abstract class InfoCard implements Card {
    private boolean cardViewed;

    abstract int getTitleRes();

    /** The fact, for example "2.1 GB of 4.0 GB free". */
    abstract CharSequence getSummary(Context context);

    /** The value to stand out, for example "48%". */
    abstract CharSequence getHighlight(Context context);

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ha;
    }

    @Override
    public CardViewHolder createViewHolder(Context context) {
        return new CardHolder(CardHolder.inflate(context));
    }

    @Override
    public void bindViewHolder(Context context, BindParams params, CardViewHolder holder) {
        if (holder instanceof CardHolder) {
            CardHolder cardHolder = (CardHolder) holder;
            cardHolder.icon.setImageResource(R.drawable.jn);
            cardHolder.title.setText(getTitleRes());
            cardHolder.summary.setText(getSummary(context));
            cardHolder.highlight.setText(getHighlight(context));
            cardHolder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.jb));
            ((GradientDrawable) cardHolder.accent.getBackground()).setColor(ContextCompat.getColor(context, R.color.jc));
            if (!cardViewed) {
                cardViewed = true;
                Analytics.logEvent("DonePage_Card_Viewed", "CardName", getCardName());
            }
        }
    }

    @Override
    public void onRecycle() {
    }

    static String size(Context context, long bytes) {
        return android.text.format.Formatter.formatShortFileSize(context, bytes);
    }

    static String percent(long part, long whole) {
        return (whole <= 0 ? 0 : part * 100 / whole) + "%";
    }
}
