/*
 * Looks up the views of the common done-page card once, so binding code can set them through the
 * public fields; inflate makes the view this holder expects.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The common done-page card: an icon, a title, a summary and a highlighted line on a card with an
 * accent bar.
 */
public class CardHolder extends CardViewHolder {
    public final CardView card;
    public final View accent;
    public final ImageView icon;
    public final TextView title;
    public final TextView summary;
    public final TextView highlight;

    public CardHolder(View itemView) {
        super(itemView);
        // findViewById yields null when the layout lacks an id, leaving that field null; a view of
        // another type makes the cast fail.
        card = (CardView) itemView.findViewById(R.id.card_view);
        accent = itemView.findViewById(R.id.card_accent);
        icon = (ImageView) itemView.findViewById(R.id.card_icon);
        title = (TextView) itemView.findViewById(R.id.card_title);
        summary = (TextView) itemView.findViewById(R.id.card_summary);
        highlight = (TextView) itemView.findViewById(R.id.card_highlight);
    }

    public static View inflate(Context context) {
        // With a null root, the layout's root layout parameters from XML are not applied.
        return LayoutInflater.from(context).inflate(R.layout.ha, null);
    }
}
