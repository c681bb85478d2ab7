/*
 * Fills the second icon row of the recommend dialog the same way as the first row's listener, but
 * with package indices 6 to 11, each placed from the row's left edge.
 */
package com.lorvono.boost.power.speed;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

final class RecommendIconRowTwoListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AppLockRecommendCard card;
    final LinearLayout layout;
    final List packageNames;
    final int iconWidth;
    final int iconMargin;
    final ThemedActivity activity;
    final int iconHeight;

    RecommendIconRowTwoListener(AppLockRecommendCard card, LinearLayout layout, List packageNames, int iconWidth, int iconMargin, ThemedActivity activity, int iconHeight) {
        this.card = card;
        this.layout = layout;
        this.packageNames = packageNames;
        this.iconWidth = iconWidth;
        this.iconMargin = iconMargin;
        this.activity = activity;
        this.iconHeight = iconHeight;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregisters on the first callback so the added icons don't cause the row to be filled
        // again; below API 16 only the older removal method exists.
        if (Build.VERSION.SDK_INT < 16) {
            this.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        for (int index = 6;
             index < 12;
             index++) {
            if (index < this.packageNames.size()) {
                // The index is shifted by 6 so the row counts from zero: index 7, with 48px icons
                // and 8px margins, needs 48*2 + 8 = 104 pixels. The first icon that doesn't fit
                // ends the loop, so later ones are never tried.
                int requireWidth = (this.iconWidth * (index - 6 + 1)) + (this.iconMargin * (index - 6));
                if (requireWidth <= this.layout.getWidth()) {
                    ImageView imageView = new ImageView(this.activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.iconWidth, this.iconHeight);
                    layoutParams.setMargins(0, 0, this.iconMargin, 0);
                    imageView.setLayoutParams(layoutParams);
                    ImageLoader.with(this.activity).load((String) this.packageNames.get(index)).centerCrop().into(imageView);
                    this.layout.addView(imageView);
                } else {
                    return;
                }
            }
        }
    }
}
