/*
 * Robolectric tests of the ad layer, with the fill set through zzly.handIn. Each test loads or
 * preloads ads, idles the main looper so posted work runs, and checks what a slot, an interstitial
 * helper, the main interstitial rule or the promote holder did. Loads made without a handIn end
 * with no fill, and after handIn(1) or handIn(2) that many loads in the tests succeed. handIn(0)
 * after each test keeps the fill from leaking into the next test.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzly;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /** What the application's start posted to the main thread is done before each test. */
    @org.junit.Before
    public void settleStart() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Created when JUnit builds the test instance, before settleStart runs.
     */
    private final ThemedActivity activity = Robolectric.setupActivity(ThemedActivity.class);

    @After
    public void noMoreFill() {
        zzly.handIn(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adSlotShowsItsFallbackWithoutFillAndTheAdWhenOneLoads() {
        final View fallback = new View(activity);
        // Adds a placement whose ad view is the fallback view, so the slot has something to show
        // when no ad arrives.
        AdManager.getInstance().placements.add(new AdProvider() {
            @Override
            public AdView getAdView() {
                return new AdView() {
                    @Override
                    public View getView() {
                        return fallback;
                    }

                    @Override
                    public String getContentType() {
                        return "Ad";
                    }
                };
            }

            @Override
            public String getPlacementName() {
                return "Ad";
            }

            @Override
            public boolean isCreatorValid() {
                return true;
            }
        });
        final AdContainerView slot = new AdContainerView(activity);
        // A new slot must start out wanting an ad.
        assertTrue(slot.shouldDisplayAd);
        final List<AdError> errors = new ArrayList<>();
        AdLoader.Listener listener = new AdLoader.Listener() {
            @Override
            public void onAdReceived(List<NativeAd> ads) {
                // Only the first of the received ads is shown.
                slot.showNativeAd(ads.get(0));
            }

            @Override
            public void onAdFinished(AdError error) {
                errors.add(error);
                // A null error means the load finished with an ad, so the fallback is shown only
                // on failure.
                if (error != null) {
                    slot.showFallbackAd();
                }
            }
        };
        AdLoaderFactory.create("ManyInOne").load(listener);
        idle();
        // Without fill, the first finish carries NO_FILL and the slot's first child is the
        // fallback.
        assertEquals(AdErrors.NO_FILL, errors.get(0).code);
        assertSame(fallback, slot.getChildAt(0));

        zzly.handIn(1);
        AdLoaderFactory.create("ManyInOne").load(listener);
        idle();
        // With one fill, the second finish has no error. The slot now holds an AdCardView whose b0
        // container starts with an alv.
        assertNull(errors.get(1));
        assertTrue(slot.getChildAt(0) instanceof AdCardView);
        assertTrue(((android.view.ViewGroup) slot.findViewById(R.id.b0)).getChildAt(0) instanceof alv);

        NativeAd handed = new NativeAd(VendorConfigImpl.create(new java.util.HashMap<String, Object>(), "ManyInOne", "nativeAds"), "Title", "Body", "Go");
        // A released ad is still wrapped in a card, but its title must not appear.
        handed.release();
        slot.showNativeAd(handed);
        assertTrue(slot.getChildAt(0) instanceof AdCardView);
        assertFalse("Title".equals(((TextView) slot.findViewById(R.id.b_)).getText().toString()));
    }

    @Test
    public void interstitialHelperRunsTheFlowOnNoFillAndShowsALoadedAdOnce() {
        final int[] runs = new int[1];
        Runnable action = new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        InterstitialAdHelper helper = new InterstitialAdHelper(activity, "Boost", "Done");
        helper.loadInterstitialAd2(action);
        idle();
        helper.displayInterstitialAd2(action);
        // Without fill, display runs the action at once.
        assertEquals(1, runs[0]);

        zzly.handIn(1);
        helper = new InterstitialAdHelper(activity, "Boost", "Done");
        helper.loadInterstitialAd2(action);
        // Display is called before the idle that delivers the ad, so the helper must wait for the
        // ad and show it when it arrives.
        helper.displayInterstitialAd2(action);
        idle();
        assertTrue(helper.adViewed);
        assertNotNull(helper.closeCallback);
        helper.closeCallback.run();
        helper.cancel();
        // The count rises from 1 to 2, so closing and then cancelling run the action only once
        // between them.
        assertEquals(2, runs[0]);

        // Nothing arrives within the configured wait: the flow goes on after 1000 ms.
        helper = new InterstitialAdHelper(activity, "Boost", "Done");
        helper.displayInterstitialAd2(action);
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        assertEquals(3, runs[0]);
    }

    @Test
    public void mainInterstitialShowsOnlyRightAfterADonePageBackPress() {
        MainInterstitialAdUtil.setOrigin("Boost");
        MainInterstitialAdUtil.recordDonePageBackPressed();
        long now = System.currentTimeMillis();
        // The remote switch of the topic is off.
        assertFalse(MainInterstitialAdUtil.canShowAd(now));
        // The check 600 ms after the back press also fails.
        assertFalse(MainInterstitialAdUtil.canShowAd(now + 600));

        zzly.handIn(1);
        MainInterstitialAdUtil.preloadMainInterstitialAd();
        idle();
        MainInterstitialAdUtil.showInterstitialAd(activity);
        // After showing, no loaded ad may be left under Wire.
        assertTrue(InterstitialAdManager.getLoadedAds("Wire").isEmpty());
    }

    @Test
    public void promoteHolderKeepsFetchedAdsAndHandsThemOutInOrder() {
        assertFalse(PromoteAdHolder.getInstance().holdNativeAd2());
        zzly.handIn(2);
        // Two preloads against a fill of two give the holder two ads.
        AdLoaderFactory.preload("BoostDone");
        AdLoaderFactory.preload("BoostDone");
        idle();
        assertTrue(PromoteAdHolder.getInstance().holdNativeAd2());
        NativeAd first = PromoteAdHolder.getInstance().takeNativeAd();
        NativeAd second = PromoteAdHolder.getInstance().takeNativeAd();
        assertNotNull(first);
        assertNotNull(second);
        // Once both ads are taken, the holder is empty and returns null.
        assertNull(PromoteAdHolder.getInstance().takeNativeAd());
    }
}
