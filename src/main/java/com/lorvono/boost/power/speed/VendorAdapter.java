package com.lorvono.boost.power.speed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Loads ads of one vendor for one placement and reports the outcome once to its listener. The
 * adapter of vendor N is the class net.vallara.ads.adadapter.NAdapter.NAdapter.
 */
public abstract class VendorAdapter {
    /** SDK initialization runs on the main thread. */
    protected static final Handler initHandler = new Handler(Looper.getMainLooper());
    protected final Context context;
    protected final VendorConfig vendorConfig;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    public LoadListener loadListener;
    private boolean finished;

    public interface LoadListener {
        /** Either a list of ads and a null error, or a null list and the error. */
        void onLoadFinished(List<LoadedAd> ads, AdError error);
    }

    protected VendorAdapter(Context context, VendorConfig vendorConfig) {
        this.context = context;
        this.vendorConfig = vendorConfig;
        setCachePolicy();
    }

    static String adapterClassName(String vendorName) {
        return "net.vallara.ads.adadapter." + vendorName + "Adapter." + vendorName + "Adapter";
    }

    /**
     * The vendor's adapter, or null when there is none or its SDK is not there (its static
     * initSDK(Context) answers false).
     */
    public static VendorAdapter create(Context context, VendorConfig config) {
        try {
            Class<?> type = Class.forName(adapterClassName(config.vendor.name));
            Method initSdk = type.getMethod("initSDK", Context.class);
            if (!((Boolean) initSdk.invoke(null, context))) {
                return null;
            }
            return (VendorAdapter) type.getConstructor(Context.class, VendorConfig.class).newInstance(context, config);
        } catch (Exception | LinkageError e) {
            Logger.info("VendorAdapter", "no adapter for " + config.vendor.name + ": " + e);
            return null;
        }
    }

    /** Starts the vendor's SDK if it is not ready, then loads. */
    public void load() {
        if (isSdkReady()) {
            onLoad();
            return;
        }
        try {
            Method initialize = getClass().getMethod("initializeSDK", Application.class, Runnable.class);
            initialize.invoke(null, (Application) context.getApplicationContext(), new Runnable() {
                @Override
                public void run() {
                    onLoad();
                }
            });
        } catch (Exception e) {
            onLoad();
        }
    }

    public abstract void onLoad();

    public boolean isSdkReady() {
        return true;
    }

    public void setCachePolicy() {
    }

    public void notifyAdsLoaded(List<LoadedAd> ads) {
        finish(ads, null);
    }

    public void notifyLoadFailed(AdError error) {
        finish(null, error == null ? AdErrors.create(AdErrors.UNKNOWN) : error);
    }

    /** Only the first outcome reaches the listener. */
    private synchronized void finish(List<LoadedAd> ads, AdError error) {
        if (finished) {
            return;
        }
        finished = true;
        if (loadListener != null) {
            loadListener.onLoadFinished(ads, error);
        }
    }

    public void destroy() {
        finished = true;
        loadListener = null;
    }
}
