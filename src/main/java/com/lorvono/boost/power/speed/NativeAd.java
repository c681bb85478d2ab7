package com.lorvono.boost.power.speed;

import android.view.View;

/**
 * An ad shown inside the app's own card (AdCardView): its texts and its main view.
 */
public class NativeAd extends LoadedAd {
    public ClickListener clickListener;
    private final String title;
    private final String body;
    private final String callToAction;

    public interface ClickListener {
        void onAdClicked();
    }

    /** The same listener under the name that the main page and the boost card use. */
    public interface AdClickListener extends ClickListener {
    }

    public NativeAd(VendorConfig vendorConfig, String title, String body, String callToAction) {
        super(vendorConfig);
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** The ad's own main view, if it brings one; null shows only the texts. */
    public View getPrimaryView() {
        return null;
    }

    /** Takes the ad off the card it was shown on; it hears no more clicks. */
    public void detach() {
        clickListener = null;
        View view = getPrimaryView();
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** A tap on the ad's card. */
    public void performClick() {
        if (!released && clickListener != null) {
            clickListener.onAdClicked();
        }
    }
}
