package com.lorvono.boost.power.speed;

import android.view.View;

/**
 * A loaded DFP banner, shown as the main view of the app's ad card.
 */
public final class DfpExpressAd extends NativeAd {
    private final alv bannerView;

    public DfpExpressAd(VendorConfig vendorConfig, alv bannerView) {
        super(vendorConfig, null, null, null);
        this.bannerView = bannerView;
        bannerView.setAdListener(new alh() {
            @Override
            public void onAdClicked() {
                performClick();
            }
        });
    }

    @Override
    public View getPrimaryView() {
        return bannerView;
    }

    @Override
    protected void onRelease() {
        bannerView.a.destroy();
    }
}
