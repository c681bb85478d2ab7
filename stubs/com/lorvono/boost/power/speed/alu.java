package com.lorvono.boost.power.speed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzjj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package (a publisher ad request and its builder).
 */
public final class alu {
    public final zzjj a;
    final Map<Class<?>, Bundle> networkExtras;
    final List<String> testDevices;

    alu(a builder) {
        Bundle extras = new Bundle();
        for (Map.Entry<Class<?>, Bundle> entry : builder.networkExtras.entrySet()) {
            extras.putBundle(entry.getKey().getName(), entry.getValue());
        }
        this.a = new zzjj(builder.contentUrl, extras);
        this.networkExtras = builder.networkExtras;
        this.testDevices = builder.testDevices;
    }

    /** Builds a request. */
    public static final class a {
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        final List<String> testDevices = new ArrayList<>();
        String contentUrl;

        /** Extras for one ad network adapter. */
        public a a(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        /** The URL of the content the ad shows beside. */
        public a b(String url) {
            contentUrl = url;
            return this;
        }

        public a a(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        public alu a() {
            return new alu(this);
        }
    }
}
