/*
 * Fills the first icon row of the recommend dialog once the row's width is known. On the first
 * global layout it unregisters itself. It then adds one ImageView per package name for indices 0
 * to 5, stopping at the first icon that no longer fits the row's width.
 */
package com.lorvono.boost.power.speed;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

final class RecommendIconRowOneListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AppLockRecommendCard card;
    final LinearLayout layout;
    final List packageNames;
    final int iconWidth;
    final int iconMargin;
    final ThemedActivity activity;
    final int iconHeight;

    RecommendIconRowOneListener(AppLockRecommendCard card, LinearLayout layout, List packageNames, int iconWidth, int iconMargin, ThemedActivity activity, int iconHeight) {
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
        // Removing itself first makes this run once, because adding views triggers another layout
        // pass that would otherwise add the icons again. Below API 16 only the older removal
        // method exists.
        if (Build.VERSION.SDK_INT < 16) {
            this.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        for (int index = 0;
             index < 6;
             index++) {
            if (index < this.packageNames.size()) {
                // Width taken by the first index+1 icons plus the margins between them. With 48px
                // icons and 8px margins, index 2 needs 48*3 + 8*2 = 160, so a 150px row stops
                // after two icons.
                int requireWidth = (this.iconWidth * (index + 1)) + (this.iconMargin * index);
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
