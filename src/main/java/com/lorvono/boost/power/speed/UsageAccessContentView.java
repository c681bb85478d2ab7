/*
 * Builds the usage-access card for two hosts, the fast-boost placement and the uninstall-alert
 * placement, from one layout with different title and body text. Each build records a promotion,
 * logs a view, and wires the flashing button to a listener that starts the shared grant flow. The
 * button field keeps the latest card's button so that stop() can end its flash.
 */
package com.lorvono.boost.power.speed;

import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bridazo.test.view.FlashButton;

import java.util.Random;

public final class UsageAccessContentView implements FastBoostPlacement, ResidualJunkPlacement {
    /**
     * Replaced on every build, so after two builds stop() reaches only the second card's button.
     */
    private FlashButton button;

    @Override
    public final String getContentType() {
        return "UsageAccess";
    }

    @Override
    public final View createView(FastBoostPlacementListener fastBoostPlacementListener) {
        Logger.debug("RR_CONTENT", "UsageAccessContent createContentViewStyleTwoForFastBoost()");
        View contentView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.i1, null);
        ((AppCompatImageView) contentView.findViewById(R.id.a93)).setImageResource(R.drawable.u2);
        ((TextView) contentView.findViewById(R.id.a9f)).setText(AppContext.getContext().getString(R.string.j_));
        ((TextView) contentView.findViewById(R.id.a8w)).setText(AppContext.getContext().getString(R.string.j3));
        this.button = (FlashButton) contentView.findViewById(R.id.a8v);
        this.button.setText(AppContext.getContext().getString(R.string.uu));
        // The medium sans-serif family is requested only on API 21 and later; older releases get
        // plain sans-serif.
        if (Build.VERSION.SDK_INT >= 21) {
            this.button.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else {
            this.button.setTypeface(Typeface.SANS_SERIF);
        }
        this.button.setRepeatCount(10);
        this.button.startFlash();
        this.button.setOnClickListener(new FastBoostClickListener(this, fastBoostPlacementListener));
        // Counts toward DisplayCountLimit and restarts the TimeIntervalInHour window for all
        // usage-access placements.
        UsageAccessContentHelper.recordPromotion();
        Analytics.logEvent("Content_Viewed", "Placement_Content", fastBoostPlacementListener.getSource() + "_UsageAccess");
        return contentView;
    }

    /**
     * Residual-junk variant of createView. It has its own texts and a body number drawn fresh per
     * build: nextInt(300) + 200 gives 200 to 499. It uses the fixed "UninstallAlert" analytics
     * label and a callback that may be null.
     */
    @Override
    public final View createContentViewForResidualJunk(AdCallback adCallback) {
        Logger.debug("RR_CONTENT", "UsageAccessContent createContentViewStyleTwoForResidualJunk()");
        View contentView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.i1, null);
        ((AppCompatImageView) contentView.findViewById(R.id.a93)).setImageResource(R.drawable.u2);
        ((TextView) contentView.findViewById(R.id.a9f)).setText(AppContext.getContext().getString(R.string.ja));
        ((TextView) contentView.findViewById(R.id.a8w)).setText(AppContext.getContext().getString(R.string.j4, String.valueOf(new Random().nextInt(300) + 200)));
        this.button = (FlashButton) contentView.findViewById(R.id.a8v);
        this.button.setText(AppContext.getContext().getString(R.string.uu));
        if (Build.VERSION.SDK_INT >= 21) {
            this.button.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else {
            this.button.setTypeface(Typeface.SANS_SERIF);
        }
        this.button.setRepeatCount(10);
        this.button.startFlash();
        this.button.setOnClickListener(new ResidualJunkClickListener(this, adCallback));
        UsageAccessContentHelper.recordPromotion();
        Analytics.logEvent("Content_Viewed", "Placement_Content", "UninstallAlert_UsageAccess");
        return contentView;
    }

    /**
     * Does nothing when no card has been built yet; otherwise it stops the flash of the most
     * recent card.
     */
    @Override
    public final void stop() {
        Logger.debug("RR_CONTENT", "UsageAccessContent release()");
        if (this.button != null) {
            this.button.running = false;
        }
    }
}
