/*
 * Reuses the DFP interstitial loading path unchanged and only fixes the static SDK hooks and the
 * cache settings. initSDK delegates to the parent's class-presence check, while initializeSDK and
 * isSdkReady go straight to GoogleAdsSdkManager, passing the inherited initHandler.
 */
package net.vallara.ads.adadapter.AdxInterstitialAdapter;

import android.app.Application;
import android.content.Context;

import com.lorvono.boost.power.speed.GoogleAdsSdkManager;
import com.lorvono.boost.power.speed.VendorConfig;

import net.vallara.ads.adadapter.DfpInterstitialAdapter.DfpInterstitialAdapter;

public class AdxInterstitialAdapter extends DfpInterstitialAdapter {

    public static boolean initSDK(Context context) {
        return DfpInterstitialAdapter.initSDK(context);
    }

    public static void initializeSDK(Application application, Runnable runnable) {
        GoogleAdsSdkManager.initialize(application, runnable, initHandler);
    }

    @Override
    public final boolean isSdkReady() {
        return GoogleAdsSdkManager.isInitialized();
    }

    @Override
    public final void setCachePolicy() {
        // Passes the same three values as the parent, but being final, no further subclass can
        // change them.
        vendorConfig.setCacheParams(3600, 100, 5);
    }

    public AdxInterstitialAdapter(Context context, VendorConfig placementConfig) {
        super(context, placementConfig);
    }
}
