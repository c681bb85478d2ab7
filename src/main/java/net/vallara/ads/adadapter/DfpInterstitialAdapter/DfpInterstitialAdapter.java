/*
 * Loads an interstitial placement either through mediated vendor adapters listed in the config or
 * directly through an alw object and an alu request. The constructor builds the mediated adapters
 * and sets isMediated. onLoad then loads the first adapter or, on the inherited mainHandler,
 * creates interstitialAd, attaches a listener and sends the request. The listener callbacks
 * re-post to mainHandler, wrap the loaded object in DfpInterstitialAd and clear the field. destroy
 * queues its cleanup on the same handler, so each side sees the other's null.
 * AdxInterstitialAdapter reuses this loading path unchanged.
 */
package net.vallara.ads.adadapter.DfpInterstitialAdapter;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvono.boost.power.speed.alh;
import com.lorvono.boost.power.speed.alu;
import com.lorvono.boost.power.speed.alw;
import com.lorvono.boost.power.speed.ConsentManager;
import com.lorvono.boost.power.speed.DfpInterstitialAd;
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

import net.vallara.ads.base.AcbInterstitialAdapter;

public class DfpInterstitialAdapter extends AcbInterstitialAdapter {
    private static final String TAG = DfpInterstitialAdapter.class.getSimpleName();
    /**
     * Set once in the constructor; it is true whenever the config lists any mediated vendor, even
     * if no adapter could be built.
     */
    private boolean isMediated;
    private List<VendorAdapter> adapters;
    /**
     * The object of the current direct load; it is written and cleared only inside mainHandler
     * runnables.
     */
    alw interstitialAd;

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
        // Mediated adapters are torn down synchronously, while the interstitialAd cleanup is
        // posted so it lands after any load runnable already queued.
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).destroy();
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    // Passes null to the same a(...) method that received the listener in onLoad,
                    // before the reference is dropped.
                    interstitialAd.a(null);
                    interstitialAd = null;
                }
            }
        });

        // This runs before the posted cleanup does.
        super.destroy();
    }

    /**
     * Uses the same API 14 gate as the banner adapter, but without its sdkChecked case, and it
     * catches any Error, not only NoClassDefFoundError, while touching the alw and alu classes.
     */
    public static boolean initSDK(Context context) {
        // Check Android version
        if (Build.VERSION.SDK_INT < 14) {
            // 14 is android 4.0
            AdLogger.debug("Failed to Create Ad, The Android version wasn't supported! DFPBanner support version is 14");
            return false;
        }
        try {
            alw.class.getName();
            alu.class.getName();
            return true;
        } catch (Error e) {
            return false;
        }
    }

    public static void initializeSDK(Application application, Runnable runnable) {
        GoogleAdsSdkManager.initialize(application, runnable, initHandler);
    }

    @Override
    public final void onLoad() {
        // An empty id array fails at once with code 15, without posting to mainHandler.
        if (vendorConfig.placementIds.length <= 0) {
            AdLogger.error(TAG, getClass().getSimpleName() + " Adapter onLoad() must have plamentId");
            notifyLoadFailed(AdErrors.create(15));
            return;
        }

        // Only adapters.get(0) is ever started. If vendors were listed but none could be built,
        // the list is empty and the load fails with code 17.
        if (isMediated) {
            if (adapters.size() > 0) {
                adapters.get(0).load();
            } else {
                notifyLoadFailed(AdErrors.create(17));
            }
        } else {
            // Creates the alw object, gives it the first placement id and a listener, then builds
            // and sends the request, all on mainHandler's thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    interstitialAd = new alw(context);
                    alw alw = interstitialAd;
                    // Only the first id serves as the ad unit; a second id is used solely by the
                    // debug test-device step below.
                    String adUnitId = vendorConfig.placementIds[0];
                    alw.a.setAdUnitId(adUnitId);
                    interstitialAd.a(new alh() {

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the config's vendor name instead of a fixed label, so
                                    // an Adx subclass reports under whatever name its config
                                    // carries.
                                    notifyLoadFailed(AdErrors.fromVendor(
                                            DfpInterstitialAdapter.this.vendorConfig.vendor.name, errorCode));
                                }
                            });
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null field means destroy's posted cleanup ran first, so
                                    // the load is reported as failed rather than handing out a
                                    // released object.
                                    if (interstitialAd != null) {
                                        List<LoadedAd> dfpAdInterstitialAdapterList = new ArrayList<>();
                                        dfpAdInterstitialAdapterList
                                                .add(new DfpInterstitialAd(vendorConfig, interstitialAd));
                                        // After wrapping, the listener slot gets null and the
                                        // field is cleared, so a later destroy no longer touches
                                        // the object now held by DfpInterstitialAd.
                                        interstitialAd.a(null);
                                        interstitialAd = null;
                                        notifyAdsLoaded(dfpAdInterstitialAdapterList);
                                    } else {
                                        notifyLoadFailed(AdErrors.create(0, "publisherInterstitialAd is null"));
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
                        // This runs only with debug logging on and a non-empty second id, which is
                        // passed to the builder after the fixed string.
                        builder
                                .a("B3EEABB8EE11C2BE770B684D95219ECB")
                                .a(vendorConfig.placementIds[1]);
                    }

                    // Any Exception or Error raised while building or sending the request becomes
                    // error 9 with the throwable's text.
                    try {
                        alu build = builder.a();
                        alw alw2 = interstitialAd;
                        alw2.a.zza(build.a);
                    } catch (Exception | Error e) {
                        notifyLoadFailed(AdErrors.create(9, e.toString()));
                    }
                }
            });
        }
    }


    /**
     * Performs the same mediated-vendor setup as DfpBannerAdapter.setupMediatedVendors, written
     * inline. Each vendor map is marked with mediateVendor "DFP", gets placementIds[0] appended to
     * its "ids" list, and becomes a VendorAdapter whose results go to this adapter's notify
     * methods. When vendors are listed, placementIds must be non-empty and each "ids" value must
     * be a mutable List<String>, or construction throws. Example: three listed vendors with one
     * failing creation leave isMediated true and two adapters.
     */
    public DfpInterstitialAdapter(Context context, VendorConfig placementConfig) {
        super(context, placementConfig);
        // The cast throws ClassCastException if the config is not a VendorConfigImpl.
        VendorConfig placementConfig2 = (VendorConfigImpl) placementConfig;
        List<VendorAdapter> adapterList = new ArrayList<>();

        List<Map<String, Object>> mediatedVendorsConfigList = ConfigUtils.getList(placementConfig2.configMap, "mediatedVendor");

        if (mediatedVendorsConfigList != null && mediatedVendorsConfigList.size() > 0) {
            isMediated = true;

            for (int i = 0; i < mediatedVendorsConfigList.size(); ++i) {
                Map<String, Object> vendorConfigMap = mediatedVendorsConfigList.get(i);
                vendorConfigMap.put("mediateVendor", "DFP");
                ((List<String>) vendorConfigMap.get("ids")).add(placementConfig2.placementIds[0]);

                VendorConfig adConfig = VendorConfigImpl.create(vendorConfigMap, placementConfig2.placementName, placementConfig2.placementType);

                VendorAdapter adapter = VendorAdapter.create(context, adConfig);
                if (adapter != null) {
                    adapter.loadListener = new VendorAdapter.LoadListener() {
                        @Override
                        public final void onLoadFinished(List<LoadedAd> acbInfocList, AdError acbError) {
                            // Success needs a non-null list and a null error; otherwise failure is
                            // reported with whatever error came back, which may be null.
                            if (acbInfocList != null && acbError == null) {
                                DfpInterstitialAdapter.this.notifyAdsLoaded(acbInfocList);
                            } else {
                                DfpInterstitialAdapter.this.notifyLoadFailed(acbError);
                            }
                        }
                    };
                    adapterList.add(adapter);
                } else {
                    // A vendor that the factory cannot build is logged and left out, and
                    // construction continues.
                    AdLogger.error(TAG, adConfig.vendor.name + " create failed!");
                }
            }
        } else {
            isMediated = false;
        }
        AdLogger.error(TAG, "isMediatedVendorAdapter: " + isMediated);

        adapters = adapterList;
    }
}
