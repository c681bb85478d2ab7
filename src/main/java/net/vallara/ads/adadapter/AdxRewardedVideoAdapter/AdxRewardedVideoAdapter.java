/*
 * Runs the DFP rewarded-video adapter as is, forwarding both static SDK hooks and isSdkReady to
 * the parent, so only the cache settings differ.
 */
package net.vallara.ads.adadapter.AdxRewardedVideoAdapter;

import android.app.Application;
import android.content.Context;

import com.lorvono.boost.power.speed.VendorConfig;

import net.vallara.ads.adadapter.DfpRewardedVideoAdapter.DfpRewardedVideoAdapter;

public class AdxRewardedVideoAdapter extends DfpRewardedVideoAdapter {

    public static boolean initSDK(Context context) {
        return DfpRewardedVideoAdapter.initSDK(context);
    }

    public static void initializeSDK(Application application, Runnable runnable) {
        DfpRewardedVideoAdapter.initializeSDK(application, runnable);
    }

    @Override
    public final boolean isSdkReady() {
        return super.isSdkReady();
    }

    @Override
    public final void setCachePolicy() {
        // Replaces the parent's cache parameters with 1800 and two -1 values, and being final, no
        // further subclass can alter them.
        vendorConfig.setCacheParams(1800, -1, -1);
    }

    public AdxRewardedVideoAdapter(Context context, VendorConfig placementConfig) {
        super(context, placementConfig);
    }
}
