/*
 * Loads a banner placement either through mediated vendor adapters listed in the config or
 * directly through the alv view. The constructor reads the "mediatedVendor" list once and fixes
 * isMediated and adapters. onLoad then either starts the first adapter, or builds the view and its
 * request on the main-looper handler. Results reach the base class through notifyAdsLoaded or
 * notifyLoadFailed, and on the direct path these run on that handler's thread. bannerView is
 * shared by onLoad, its listener and destroy, and it is cleared whenever a loaded view is handed
 * off, so destroy cannot tear that view down.
 */
package net.vallara.ads.adadapter.DfpBannerAdapter;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvono.boost.power.speed.alh;
import com.lorvono.boost.power.speed.alj;
import com.lorvono.boost.power.speed.alk;
import com.lorvono.boost.power.speed.alu;
import com.lorvono.boost.power.speed.alv;
import com.lorvono.boost.power.speed.ConsentManager;
import com.lorvono.boost.power.speed.DfpExpressAd;
import com.lorvono.boost.power.speed.GoogleAdsSdkManager;
import com.lorvono.boost.power.speed.LoadedAd;
import com.lorvono.boost.power.speed.VendorAdapter;
import com.lorvono.boost.power.speed.AdErrors;
import com.lorvono.boost.power.speed.VendorConfigImpl;
import com.lorvono.boost.power.speed.VendorConfig;
import com.lorvono.boost.power.speed.AdError;
import com.lorvono.boost.power.speed.AdLogger;
import com.lorvono.boost.power.speed.ConfigUtils;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.vallara.ads.base.AcbExpressAdapter;

public class DfpBannerAdapter extends AcbExpressAdapter {
    private static final String TAG = DfpBannerAdapter.class.getSimpleName();
    private static boolean sdkChecked = false;
    /**
     * Holds the view of the current direct load; it is set, nulled and destroyed only inside
     * runnables on handler.
     */
    alv bannerView;
    /**
     * True whenever the config lists any mediated vendor, even if none of their adapters could be
     * created.
     */
    private boolean isMediated;
    /**
     * Assigned in the constructor and never null afterwards; destroy walks every entry, but onLoad
     * only starts the first.
     */
    private List<VendorAdapter> adapters;

    /**
     * Puts all direct-path view work on the main looper, so view creation, listener results and
     * destroy's cleanup run in queue order on one thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Turns each mediated vendor map into its own VendorAdapter, whose results feed straight into
     * this adapter's notify methods. When vendors are listed, placementIds must be non-empty and
     * each "ids" value must be a mutable List<String>, or the index, cast or add throws during
     * construction. Example: with two vendor maps where the second fails VendorAdapter.create,
     * isMediated is true and adapters holds one element.
     */
    private void setupMediatedVendors(Context context, VendorConfigImpl placementConfig) {
        List<VendorAdapter> adapterList = new ArrayList<>();

        List<Map<String, Object>> mediatedVendorsConfigList = ConfigUtils.getList(placementConfig.configMap, "mediatedVendor");

        if (mediatedVendorsConfigList != null && mediatedVendorsConfigList.size() > 0) {
            isMediated = true;

            for (int i = 0; i < mediatedVendorsConfigList.size(); ++i) {
                Map<String, Object> vendorConfigMap = mediatedVendorsConfigList.get(i);
                vendorConfigMap.put("mediateVendor", "DFP");
                ((List<String>) vendorConfigMap.get("ids")).add(placementConfig.placementIds[0]);

                // The child config is built from the edited map plus this placement's name and
                // type.
                VendorConfig adConfig = VendorConfigImpl.create(vendorConfigMap, placementConfig.placementName, placementConfig.placementType);

                VendorAdapter adapter = VendorAdapter.create(context, adConfig);
                if (adapter != null) {
                    adapter.loadListener = new VendorAdapter.LoadListener() {
                        @Override
                        public final void onLoadFinished(List<LoadedAd> acbInfocList, AdError acbError) {
                            // Success needs both a non-null list and a null error; a null list
                            // with a null error still takes the failure branch and passes null on.
                            if (acbInfocList != null && acbError == null) {
                                DfpBannerAdapter.this.notifyAdsLoaded(acbInfocList);
                            } else {
                                DfpBannerAdapter.this.notifyLoadFailed(acbError);
                            }
                        }
                    };
                    adapterList.add(adapter);
                } else {
                    // A vendor that the factory cannot build is logged and skipped, and
                    // construction carries on.
                    AdLogger.error(TAG, adConfig.vendor.name + " create failed!");
                }
            }
        } else {
            isMediated = false;
        }
        AdLogger.error(TAG, "isMediatedVendorAdapter: " + isMediated);

        adapters = adapterList;
    }

    @Override
    public final void onLoad() {
        // Without a placement id neither path has anything to request, so this fails at once,
        // without posting to the handler.
        if (vendorConfig.placementIds.length <= 0) {
            AdLogger.error(DfpBannerAdapter.class.getName(), getClass().getSimpleName() + " Adapter onLoad() must have plamentId");
            notifyLoadFailed(AdErrors.create(15));
            return;
        }

        // Only the first created adapter is ever loaded. If vendors were listed but every creation
        // failed, isMediated is true yet adapters is empty, so the load fails with code 17.
        if (isMediated) {
            if (adapters.size() > 0) {
                adapters.get(0).load();
            } else {
                notifyLoadFailed(AdErrors.create(17));
            }
        } else {
            // The view and its request are built on the main looper; any throw in here, including
            // a failed cast of vendorConfig, is reported as error 9 with its text.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        bannerView = new alv(context);
                        bannerView.setAdUnitId(vendorConfig.placementIds[0]);

                        VendorConfigImpl placementConfig = (VendorConfigImpl) vendorConfig;
                        // Width and height come from the placement's configured ad size and are
                        // passed on as a single size.
                        bannerView.setAdSizes(new alk(placementConfig.getAdSize().width, placementConfig.getAdSize().height));

                        bannerView.setAdListener(new alh() {

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                // Both callbacks re-post, so the notify calls run after any work
                                // already queued on handler, such as a pending destroy cleanup.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyLoadFailed(AdErrors.fromVendor("Dfp Banner", errorCode));
                                    }
                                });
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null field here means destroy's runnable ran first and
                                        // released the view, so the load is reported as failed
                                        // instead of handing out a destroyed view.
                                        if (bannerView != null) {
                                            List<LoadedAd> dfpAdBannerAdapterList = new ArrayList<>();
                                            dfpAdBannerAdapterList.add(new DfpExpressAd(vendorConfig, bannerView));
                                            // Clearing the field hands the view to DfpExpressAd,
                                            // so a later destroy no longer destroys it.
                                            bannerView = null;
                                            notifyAdsLoaded(dfpAdBannerAdapterList);
                                        } else {
                                            notifyLoadFailed(AdErrors.create(0, "Already cancelled, PublisherAdView is null"));
                                        }
                                    }
                                });
                            }
                        });

                        alu.a builder = new alu.a();

                        // Request non-personalized ads when consent is not granted
                        if (!ConsentManager.Holder.get().isPersonalizedAdsAllowed()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("npa", "1");
                            builder.a(AdMobAdapter.class, bundle);
                        }

                        // Add content URL if has declared
                        if (!TextUtils.isEmpty(vendorConfig.contentUrl)) {
                            builder.b(vendorConfig.contentUrl);
                        }

                        // Register a test device in debug mode
                        if (AdLogger.isDebugEnabled() && vendorConfig.placementIds.length > 1 && !TextUtils.isEmpty(vendorConfig.placementIds[1])) {
                            // This runs only with debug logging on and a non-empty second
                            // placement id, which is passed to the builder after the fixed string.
                            builder.a("B3EEABB8EE11C2BE770B684D95219ECB")
                                    .a(vendorConfig.placementIds[1]);
                        }

                        // The built request's field a goes to the view's field a to start the
                        // load; the outcome arrives through the listener set above.
                        alv adView = bannerView;
                        alu request = builder.a();
                        adView.a.zza(request.a);
                    } catch (Throwable e) {
                        notifyLoadFailed(AdErrors.create(9, e.toString()));
                    }
                }
            });
        }
    }

    public DfpBannerAdapter(Context context, VendorConfig placementConfig) {
        super(context, placementConfig);

        setupMediatedVendors(context, (VendorConfigImpl) placementConfig);
    }


    /**
     * Reports whether the direct path can work. It returns false below API 14, and false on API
     * 24+ when sdkChecked and GoogleAdsSdkManager.sdkStarted are both set; otherwise it returns
     * true only if both classes resolve.
     */
    public static boolean initSDK(Context context) {
        // Check Android version
        if (Build.VERSION.SDK_INT < 14) {
            // 14 is android 4.0
            AdLogger.debug("Failed to Create Ad, The Android version wasn't supported! DFPBanner support version is 14");
            return false;
        }

        if (sdkChecked && GoogleAdsSdkManager.sdkStarted && Build.VERSION.SDK_INT >= 24) {
            return false;
        }

        // Check whether Dfp is installed or not.
        try {
            // Touching the class literals forces both classes to load; a missing one surfaces as
            // NoClassDefFoundError and yields false.
            alv.class.getName();
            alj.class.getName();
            return true;
        } catch (NoClassDefFoundError e) {
            return false;
        }
    }

    /**
     * Hands the application, the completion runnable and the inherited initHandler to
     * GoogleAdsSdkManager, whose initialized state isSdkReady then reports.
     */
    public static void initializeSDK(Application application, Runnable runnable) {
        GoogleAdsSdkManager.initialize(application, runnable, initHandler);
    }

    @Override
    public boolean isSdkReady() {
        return GoogleAdsSdkManager.isInitialized();
    }

    @Override
    public void setCachePolicy() {
        vendorConfig.setCacheParams(3600, 100, 5);
    }

    @Override
    public final void destroy() {
        // Mediated adapters are destroyed at once on the caller's thread, while the view teardown
        // is queued so it runs after any load runnable already posted.
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).destroy();
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    bannerView.a.destroy();
                    bannerView.setAdListener(null);
                    bannerView = null;
                }
            }
        });

        // This runs before the queued view teardown does.
        super.destroy();
    }
}
