/*
 * Adapts a rewarded video from the Google ads SDK to VendorAdapter. onLoad first checks for a
 * placement id, then on the main thread builds a zzly for the first id, attaches a listener and
 * calls zza with the content URL. The listener clears the field and reports either one LoadedAd or
 * a vendor error. destroy posts its cleanup to the same mainHandler, so the cleanup runs after any
 * load posted earlier.
 */
package net.vallara.ads.adadapter.DfpRewardedVideoAdapter;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzly;
import com.lorvono.boost.power.speed.AdErrors;
import com.lorvono.boost.power.speed.AdLogger;
import com.lorvono.boost.power.speed.GoogleAdsSdkManager;
import com.lorvono.boost.power.speed.LoadedAd;
import com.lorvono.boost.power.speed.VendorAdapter;
import com.lorvono.boost.power.speed.VendorConfig;
import com.lorvono.boost.power.speed.alh;
import com.lorvono.boost.power.speed.alj;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one rewarded video through the Google ads SDK, on the main thread, and reports it through
 * notifyAdsLoaded or notifyLoadFailed.
 */
public class DfpRewardedVideoAdapter extends VendorAdapter {
    private static final String TAG = DfpRewardedVideoAdapter.class.getSimpleName();
    /** Non-null only while a load is in progress. */
    zzly rewardedVideo;

    public DfpRewardedVideoAdapter(Context context, VendorConfig placementConfig) {
        super(context, placementConfig);
    }

    /** True when the SDK's classes resolve. */
    public static boolean initSDK(Context context) {
        try {
            // Naming the class literal forces the SDK class to resolve; if the SDK is absent this
            // throws NoClassDefFoundError and the method returns false.
            alj.class.getName();
            return true;
        } catch (NoClassDefFoundError e) {
            return false;
        }
    }

    public static void initializeSDK(Application application, Runnable runnable) {
        GoogleAdsSdkManager.initialize(application, runnable, initHandler);
    }

    @Override
    public boolean isSdkReady() {
        return GoogleAdsSdkManager.isInitialized();
    }

    @Override
    public void setCachePolicy() {
        vendorConfig.setCacheParams(3600, 1, 1);
    }

    @Override
    public void onLoad() {
        // With no placement ids the load fails at once and nothing is posted to the main thread.
        if (vendorConfig.placementIds.length <= 0) {
            AdLogger.error(TAG, "onLoad() must have a placement id");
            notifyLoadFailed(AdErrors.create(AdErrors.NO_PLACEMENT_ID));
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                rewardedVideo = new zzly();
                // Only the first placement id is used; any others are ignored.
                rewardedVideo.setAdUnitId(vendorConfig.placementIds[0]);
                rewardedVideo.listener = new alh() {
                    @Override
                    public void onAdLoaded() {
                        // The field is cleared before notifying, so a later destroy finds nothing
                        // to destroy for a load that has already finished.
                        rewardedVideo = null;
                        List<LoadedAd> ads = new ArrayList<>();
                        ads.add(new LoadedAd(vendorConfig));
                        notifyAdsLoaded(ads);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        rewardedVideo = null;
                        notifyLoadFailed(AdErrors.fromVendor("Dfp RewardedVideo", errorCode));
                    }
                };
                rewardedVideo.zza(new zzjj(vendorConfig.contentUrl));
            }
        });
    }

    @Override
    public void destroy() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideo != null) {
                    rewardedVideo.destroy();
                    rewardedVideo = null;
                }
            }
        });
        // The parent's destroy runs right away, before the posted cleanup has had a chance to run.
        super.destroy();
    }
}
