package com.lorvono.boost.power.speed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzwy;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: its process-wide state.
 */
public final class AdsGlobals {
    private static final EventIdHelper eventIdHelper = new EventIdHelper();
    private static final Utils utils = new Utils();
    private static final VolumeSettings volumeSettings = new VolumeSettings();
    private static final AppState appState = new AppState();
    private static final AppSettingsFetcher appSettingsFetcher = new AppSettingsFetcher();
    private static final AdState adState = new AdState();
    private static final ComponentInitializer componentInitializer = new ComponentInitializer();
    private static final Clock clock = new Clock();

    private AdsGlobals() {
    }

    public static EventIdHelper getEventIdHelper() {
        return eventIdHelper;
    }

    public static Utils getUtils() {
        return utils;
    }

    public static VolumeSettings getVolumeSettings() {
        return volumeSettings;
    }

    public static AppState getAppState() {
        return appState;
    }

    public static AppSettingsFetcher getAppSettingsFetcher() {
        return appSettingsFetcher;
    }

    public static AdState getAdState() {
        return adState;
    }

    public static ComponentInitializer getComponentInitializer() {
        return componentInitializer;
    }

    public static Clock getClock() {
        return clock;
    }

    public static void ensureInitialized() {
    }

    /** The analytics event id that click URLs carry; there is no analytics app to give one here. */
    public static final class EventIdHelper {
        public boolean zzs(Context context) {
            return false;
        }

        public String zzab(Context context) {
            return null;
        }

        public void zze(Context context, String eventId) {
        }

        public void zzf(Context context, String eventId) {
        }
    }

    public static final class Utils {
        /** A click URL of the ad services. */
        public boolean zzcx(String url) {
            return url.matches("^https?://(www\\.)?googleadservices\\.com/pagead/aclk.*");
        }

        /** A conversion URL of the ad services. */
        public boolean zzcy(String url) {
            return url.matches("^https?://[^/]*googleads\\.g\\.doubleclick\\.net/pagead/conversion.*");
        }
    }

    public static final class VolumeSettings {
        private float volume = 1.0F;
        private boolean muted;

        public synchronized void setAppVolume(float volume) {
            this.volume = volume;
        }

        public synchronized float zzdo() {
            return volume;
        }

        public synchronized void setAppMuted(boolean muted) {
            this.muted = muted;
        }

        public synchronized boolean zzdp() {
            return muted;
        }
    }

    public static final class AppState {
        public Context getApplicationContext() {
            return AppContext.getContext();
        }

        public void zza(Throwable throwable, String where) {
            Log.w("Ads", where, throwable);
        }
    }

    /** There is no settings server: the fetch ends at once and runs its callback. */
    public static final class AppSettingsFetcher {
        public void fetch(Context context, zzang version, String appId, Runnable callback) {
            if (callback != null) {
                callback.run();
            }
        }
    }

    /** The mediation configuration of each ad unit, by id; empty until one is given. */
    public static final class AdState {
        private final Map<String, zzwy> adUnits = new HashMap<>();
        private Context context;

        public AdState zzqh() {
            return this;
        }

        public AdState zzra() {
            return this;
        }

        public Map<String, zzwy> zzpw() {
            return adUnits;
        }

        public void zzd(Context context, zzang version) {
            this.context = context;
        }
    }

    public static final class ComponentInitializer {
        public void initialize(Context context) {
        }
    }

    public static final class Clock {
        public long now() {
            return System.currentTimeMillis();
        }
    }
}
