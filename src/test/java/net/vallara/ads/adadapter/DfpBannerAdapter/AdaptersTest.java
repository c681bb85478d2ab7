/*
 * Robolectric tests of vendor ad adapters built from a config map: the DFP banner, the DFP and AdX
 * interstitials, the AdX rewarded video, and a banner with a mediated vendor. One helper builds a
 * VendorConfig from a vendor name and placement ids, and another creates the adapter, loads it and
 * idles the main looper. The load listener appends either the first loaded ad or the error to one
 * outcome list, so each test reads results in the order of its loads. Fills are handed in with
 * zzly.handIn before loading; with none, a load ends in NO_FILL.
 */
package net.vallara.ads.adadapter.DfpBannerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.zzly;
import com.lorvono.boost.power.speed.AdError;
import com.lorvono.boost.power.speed.AdErrors;
import com.lorvono.boost.power.speed.AppContext;
import com.lorvono.boost.power.speed.ConsentManager;
import com.lorvono.boost.power.speed.DfpExpressAd;
import com.lorvono.boost.power.speed.DfpInterstitialAd;
import com.lorvono.boost.power.speed.LoadedAd;
import com.lorvono.boost.power.speed.VendorAdapter;
import com.lorvono.boost.power.speed.VendorConfig;
import com.lorvono.boost.power.speed.VendorConfigImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /** What the application's start posted to the main thread is done before each test. */
    @org.junit.Before
    public void settleStart() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private final List<Object> outcome = new ArrayList<>();

    @After
    public void noMoreFill() {
        // Handing in zero after each test keeps unused fills from reaching the next test's loads.
        zzly.handIn(0);
    }

    /**
     * Builds a config for the vendor with the given ids, copied into a mutable list, and "Test"
     * and "nativeAds" as the create call's other arguments.
     */
    private static VendorConfig config(String vendor, String... ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", vendor);
        map.put("ids", new ArrayList<>(Arrays.asList(ids)));
        return VendorConfigImpl.create(map, "Test", "nativeAds");
    }

    private VendorAdapter load(VendorConfig config) {
        VendorAdapter adapter = VendorAdapter.create(AppContext.getContext(), config);
        adapter.loadListener = new VendorAdapter.LoadListener() {
            @Override
            public void onLoadFinished(List<LoadedAd> ads, AdError error) {
                // A success adds only its first ad, a failure its error.
                outcome.add(ads != null ? ads.get(0) : error);
            }
        };
        adapter.load();
        // Idling lets results posted to the main thread reach the listener before load returns.
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void bannerReportsNoFillWithANonPersonalizedRequestThenLoadsAHandedInAd() {
        // With personalized ads off, the request carries npa = "1" in the network extras bundle
        // keyed by AdMobAdapter's class name.
        ConsentManager.Holder.get().setPersonalizedAdsAllowed(false);
        DfpBannerAdapter adapter = (DfpBannerAdapter) load(config("DfpBanner", "/6499/example/banner"));
        assertEquals(AdErrors.NO_FILL, ((AdError) outcome.get(0)).code);
        assertEquals("1", adapter.bannerView.a.request.networkExtras.getBundle(AdMobAdapter.class.getName()).getString("npa"));

        ConsentManager.Holder.get().setPersonalizedAdsAllowed(true);
        zzly.handIn(1);
        adapter = (DfpBannerAdapter) load(config("DfpBanner", "/6499/example/banner"));
        assertTrue(outcome.get(1) instanceof DfpExpressAd);
        // After a fill the adapter's bannerView is null, while the returned ad has a primary view.
        assertNull(adapter.bannerView);
        assertNotNull(((DfpExpressAd) outcome.get(1)).getPrimaryView());

        // A config with no ids fails with NO_PLACEMENT_ID instead of requesting an ad.
        load(config("DfpBanner"));
        assertEquals(AdErrors.NO_PLACEMENT_ID, ((AdError) outcome.get(2)).code);
    }

    @Test
    public void interstitialAndRewardedAdaptersReportWhatTheSdkGives() {
        // Two fills for three loads: the first two succeed, and the third gets NO_FILL.
        zzly.handIn(2);
        load(config("DfpInterstitial", "/6499/example/interstitial"));
        load(config("AdxRewardedVideo", "/6499/example/rewarded"));
        load(config("AdxInterstitial", "/6499/example/interstitial"));
        assertTrue(outcome.get(0) instanceof DfpInterstitialAd);
        assertTrue(outcome.get(1) instanceof LoadedAd);
        assertEquals(AdErrors.NO_FILL, ((AdError) outcome.get(2)).code);
    }

    @Test
    public void mediatedVendorLoadsWithThePlacementsIdAdded() {
        Map<String, Object> mediated = new HashMap<>();
        mediated.put("name", "DfpInterstitial");
        mediated.put("ids", new ArrayList<String>());
        Map<String, Object> map = new HashMap<>();
        map.put("name", "DfpBanner");
        map.put("ids", new ArrayList<>(Arrays.asList("/6499/example/banner")));
        // mediatedVendor holds a list of vendor maps; this mediated vendor starts with an empty id
        // list.
        map.put("mediatedVendor", new ArrayList<>(Arrays.asList(mediated)));
        zzly.handIn(1);
        load(VendorConfigImpl.create(map, "Test", "nativeAds"));
        // An interstitial result shows that the mediated vendor did the load.
        assertTrue(outcome.get(0) instanceof DfpInterstitialAd);
        // The mediated vendor's empty id list now holds the banner placement's id.
        assertEquals(Arrays.asList("/6499/example/banner"), mediated.get("ids"));
    }
}
