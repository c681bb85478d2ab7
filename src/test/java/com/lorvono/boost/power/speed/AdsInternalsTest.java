/*
 * Robolectric tests of the ad code's internal pieces, each driven with hand-built inputs rather
 * than a live ad request. They cover a reward read from a SafeParcel, a rewarded-video listener
 * carried through its Binder proxy, URL rewriting and the overlay activity delegate's lifecycle.
 * They also cover JSON built from native ad bundles, one-time adapter initialisation from server
 * configs, express assets sent to a web view template, and an HTTP stack response turned into an
 * Apache HttpResponse. Most checks record callbacks into a list and compare the whole list, which
 * fixes both which callbacks run and their order.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.overlay.zzn;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzjd;
import com.google.android.gms.internal.ads.zzl;
import com.google.android.gms.internal.ads.zzr;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalsTest {

    @Test
    public void rewardParcelsSkipUnknownFieldsAndCrossTheListenerBinder() throws Exception {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader reserves the object's header and finishObjectHeader fills in the size
        // of everything written after it, so the reader knows where the object ends.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "coins", false);
        // Field 40 is not one the creator reads. It sits between the known fields to show that
        // unknown fields are skipped rather than fatal.
        SafeParcelWriter.writeString(parcel, 40, "ignored", false);
        SafeParcelWriter.writeInt(parcel, 3, 25);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // The parcel must be rewound to the start before createFromParcel can read what was just
        // written.
        parcel.setDataPosition(0);
        zzaig reward = (zzaig) new RewardItemCreator().createFromParcel(parcel);
        assertEquals("coins", reward.type);
        assertEquals(25, reward.amount);

        final List<String> heard = new ArrayList<>();
        MediationRewardedVideoAdListenerStub stub = new MediationRewardedVideoAdListenerStub() {
            @Override public void onAdLoaded(IObjectWrapper w) { heard.add("loaded " + ObjectWrapper.unwrap(w)); }
            @Override public void onAdFailedToLoad(IObjectWrapper w, int code) { heard.add("failed " + code); }
            @Override public void onAdOpened(IObjectWrapper w) { }
            @Override public void onVideoStarted(IObjectWrapper w) { }
            @Override public void onAdClosed(IObjectWrapper w) { }
            @Override public void onAdLeftApplication(IObjectWrapper w) { }
            @Override public void onRewarded(IObjectWrapper w, zzaig item) { heard.add("rewarded " + item.amount + " " + item.type); }
            @Override public void onAdClicked(IObjectWrapper w) { }
            @Override public void onRewardedFailedToLoad(IObjectWrapper w, int code) { }
            @Override public void onVideoCompleted(IObjectWrapper w) { }
            @Override public void onVideoPlayed(IObjectWrapper w) { }
            @Override public void onRewardedVideoMetadata(Bundle b) { heard.add("metadata " + b.getString("k")); }
        };
        // asInterface on an object in the same process returns that object as is rather than
        // wrapping it.
        assertTrue(MediationRewardedVideoAdListenerStub.asInterface(stub) == stub);
        // The proxy is built on the stub itself, so each call goes through the binder to the stub.
        // The stub must read back exactly what the proxy wrote.
        MediationRewardedVideoAdListener proxy = new MediationRewardedVideoAdListenerProxy(stub);
        proxy.onAdLoaded(ObjectWrapper.wrap("ad"));
        proxy.onAdFailedToLoad(ObjectWrapper.wrap("ad"), 3);
        proxy.onRewarded(ObjectWrapper.wrap("ad"), reward);
        Bundle metadata = new Bundle();
        metadata.putString("k", "v");
        proxy.onRewardedVideoMetadata(metadata);
        // Only the four calls whose bodies record something appear, in call order.
        assertEquals(Arrays.asList("loaded ad", "failed 3", "rewarded 25 coins", "metadata v"), heard);
    }

    @Test
    public void urlRewriterInsertsBeforeTheAdUrlOrAppends() {
        // When the URL has an adurl parameter, the new pair goes right before it: x?a=1&adurl=y
        // becomes x?a=1&k=v&adurl=y.
        assertEquals("x?a=1&k=v&adurl=y", AdUrlRewriter.appendParam("x?a=1&adurl=y", "k", "v").toString());
        // Without a query, the pair is appended after a ?, and the value is percent-encoded, so "a
        // b" becomes a%20b.
        assertEquals("http://h/p?k=a%20b", AdUrlRewriter.appendParam("http://h/p", "k", "a b").toString());
        // Without an analytics event id the URL stays as it is.
        assertEquals("http://h/p", AdUrlRewriter.rewriteUrl("http://h/p", Robolectric.setupActivity(Activity.class)));
        // Debug logging must be off by default.
        assertFalse(DebugLogFlags.isEnabled());
    }

    @Test
    public void overlayDelegateShowsOnceAndClosesTheOverlayOnFinish() throws Exception {
        final List<String> heard = new ArrayList<>();
        zzn overlay = new zzn() {
            @Override public void zzcb() { heard.add("closed"); }
            @Override public void zzcc() { heard.add("opened"); }
            @Override public void onResume() { heard.add("resumed"); }
            @Override public void onPause() { heard.add("paused"); }
        };
        zzjd click = new zzjd() {
            @Override public void onAdClicked() { heard.add("clicked"); }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent target = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://example.org/"));
        // The parcel carries the intent to open, the click listener and the overlay whose calls
        // are recorded.
        AdOverlayActivityDelegate delegate = new AdOverlayActivityDelegate(activity, new AdOverlayInfoParcel(new zzc(target), click, overlay, null));
        delegate.onCreate(null);
        // onCreate must start the target intent.
        assertEquals(target, shadowOf(activity).getNextStartedActivity());
        delegate.onResume();
        delegate.onResume();
        // The second onResume finishes the activity. It is not passed on to the overlay again,
        // since resumed appears only once in the list.
        assertTrue(activity.isFinishing());
        delegate.onPause();
        delegate.onDestroy();
        // The full order of recorded calls across create, two resumes, pause and destroy.
        assertEquals(Arrays.asList("clicked", "opened", "resumed", "paused", "closed"), heard);

        Activity empty = Robolectric.buildActivity(Activity.class).setup().get();
        AdOverlayActivityDelegate none = new AdOverlayActivityDelegate(empty, null);
        none.onCreate(null);
        // A null parcel leaves nothing to show, so onCreate finishes the activity.
        assertTrue(empty.isFinishing());
        // Finished in onCreate, the activity goes straight to onDestroy.
        none.onDestroy();
    }

    @Test
    public void nativeAssetsBuildTheirJsonFromTheBundleTemplate() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("sponsor", "Shop");
        extras.putParcelable("logo", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        extras.putParcelable("wrong", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        extras.putString("text_as_image", "no");
        // The template maps each key to its expected kind; only entries whose bundle value matches
        // that kind are kept.
        JSONObject json = NativeAdUtils.buildJsonFromBundle(extras, "{\"sponsor\":\"text\",\"logo\":\"image\",\"wrong\":\"text\",\"text_as_image\":\"image\",\"absent\":\"text\"}");
        assertEquals("Shop", json.getString("sponsor"));
        // A bitmap under an image key is written as a base64 PNG data URI.
        assertTrue(json.getString("logo").startsWith("data:image/png;base64,"));
        // Only sponsor and logo survive. wrong holds a bitmap under a text key, text_as_image
        // holds a string under an image key, and absent has no value.
        assertEquals(2, json.length());
        // A null bundle yields an empty object rather than failing.
        assertEquals(0, NativeAdUtils.buildJsonFromBundle(null, "{}").length());
        // An image source wrapping a plain string rather than a binder gives back an empty URL.
        assertEquals("", NativeAdUtils.getImageUrl(NativeAdUtils.asImageSource("not a binder")));
    }

    @Test
    public void adapterInitializerGivesEachAdapterClassItsServerParametersOnce() {
        final List<String> given = new ArrayList<>();
        final boolean[] initialized = new boolean[1];
        MediationAdapter adapter = new MediationAdapter() {
            // The adapter reports itself initialised once zza has run.
            @Override public boolean isInitialized() { return initialized[0]; }
            @Override public boolean zzms() { return true; }
            @Override public void zza(IObjectWrapper context, Object listener, List<String> params) {
                initialized[0] = true;
                given.addAll(params);
            }
        };
        com.google.android.gms.internal.ads.zzagr manager = new com.google.android.gms.internal.ads.zzagr();
        // The fake adapter is registered under the class name that the configs list.
        manager.zza("com.example.Adapter", new com.google.android.gms.internal.ads.zzaib(adapter, null));
        com.google.android.gms.internal.ads.zzagr.zzb(manager);
        com.google.android.gms.internal.ads.zzwx first = new com.google.android.gms.internal.ads.zzwx();
        first.zzbsb = "{\"id\":1}";
        first.zzbrt = Arrays.asList("com.example.Adapter");
        com.google.android.gms.internal.ads.zzwx second = new com.google.android.gms.internal.ads.zzwx();
        second.zzbsb = "{\"id\":2}";
        second.zzbrt = Arrays.asList("com.example.Adapter", "com.example.Missing");
        // Two configs for one unit: the first names only the registered adapter, and the second
        // also names an unregistered class.
        AdsGlobals.getAdState().zzpw().put("unit", new com.google.android.gms.internal.ads.zzwy(Arrays.asList(first, second)));
        final boolean[] ran = new boolean[1];
        AdsManagerService service = AdsManagerService.getInstance(Robolectric.setupActivity(Activity.class), new com.google.android.gms.internal.ads.zzang("1"));
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        };
        new AdapterInitializer(service, callback).run();
        // The second run must not hand over the parameters again, because the adapter now reports
        // that it is initialised.
        new AdapterInitializer(service, callback).run();
        assertTrue(ran[0]);
        // Both configs' parameters reach the adapter exactly once, in config order, and the
        // unregistered class is passed over without error.
        assertEquals(Arrays.asList("{\"id\":1}", "{\"id\":2}"), given);
        // The ad state is shared across tests, so the unit's entry is removed here.
        AdsGlobals.getAdState().zzpw().clear();
    }

    /** A web view of the test: it keeps its handlers and the messages sent to the page. */
    static final class PageRecorder implements AdWebView {
        final View view;
        final java.util.Map<String, GmsgListener> handlers = new java.util.HashMap<>();
        final List<JSONObject> messages = new ArrayList<>();
        NativeAssetsListener loadedListener;
        String loaded;
        boolean destroyed;
        View.OnClickListener click;

        PageRecorder(View view) {
            this.view = view;
        }

        @Override public View getView() { return view; }
        @Override public void destroy() { destroyed = true; }
        /**
         * Handlers are kept by path, so a test can call the one registered for a given message
         * name.
         */
        @Override public void zza(String path, GmsgListener<? super AdWebView> listener) { handlers.put(path, listener); }
        @Override public Client zzuf() {
            return new Client() {
                // Keeps the listener the client is given, so the test can signal that the page has
                // finished loading.
                @Override public void zza(NativeAssetsListener listener) { loadedListener = listener; }
            };
        }
        @Override public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) { loaded = data; }
        @Override public void loadData(String data, String mimeType, String encoding) { loaded = data; }
        @Override public void zzb(String message, JSONObject body) { messages.add(body); }
        @Override public View.OnClickListener getOnClickListener() { return click; }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void expressAssetsGoToTheTemplateAndItsMessagesReleaseTheWait() throws Exception {
        final List<String> clicked = new ArrayList<>();
        // A dynamic proxy stands in for the content ad. The headline, star rating and click
        // handling answer fixed values, zzj records a report, and every other method returns null.
        NativeContentAd contentAd = (NativeContentAd) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{NativeContentAd.class},
                new java.lang.reflect.InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
                        switch (method.getName()) {
                            case "getHeadline": return "Shop now";
                            case "getStarRating": return 4.5;
                            case "getOverrideClickHandling": return false;
                            case "zzj": clicked.add("reported"); return null;
                            default: return null;
                        }
                    }
                });
        com.google.android.gms.internal.ads.zzwx config = new com.google.android.gms.internal.ads.zzwx();
        // Template id, template HTML and settings JSON for the express ad; with id 2 the load
        // succeeds, and with 3 below it does not.
        config.zzbsi = Arrays.asList("2");
        config.zzbsf = "<html>template</html>";
        config.zzbsh = "{}";
        final NativeContentAd ad = contentAd;
        com.google.android.gms.internal.ads.zzxn adapter = new com.google.android.gms.internal.ads.zzxn() {
            @Override public IObjectWrapper getView() { return null; }
            @Override public NativeContentAd zzmo() { return ad; }
            @Override public NativeInstallAd zzmp() { return null; }
        };
        PageRecorder page = new PageRecorder(new View(Robolectric.setupActivity(Activity.class)));
        java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        // A successful start returns true, hides the view and loads the template HTML into the
        // page.
        assertTrue(NativeAdUtils.loadNativeExpressAssets(page, new com.google.android.gms.internal.ads.zzxe(config, adapter), latch));
        assertEquals(View.INVISIBLE, page.view.getVisibility());
        assertEquals("<html>template</html>", page.loaded);
        // Signalling the page load sends the assets message: the template_id plus the assets, with
        // the star rating 4.5 sent as the string "4.5".
        page.loadedListener.zze(true);
        JSONObject message = page.messages.get(0);
        assertEquals("2", message.getString("template_id"));
        assertEquals("Shop now", message.getJSONObject("assets").getString("headline"));
        assertEquals("4.5", message.getJSONObject("assets").getString("star_rating"));
        // Calling the handler for /nativeExpressAssetsLoaded stands for the page's reply. It must
        // release the latch and show the view again.
        page.handlers.get("/nativeExpressAssetsLoaded").zza(page, null);
        assertEquals(0, latch.getCount());
        assertEquals(View.VISIBLE, page.view.getVisibility());

        alh listener = new alh() {
            @Override
            public void onAdClicked() {
                clicked.add("heard");
            }
        };
        // The click handler reports the click to the ad through zzj before it tells the listener,
        // as the order in clicked shows.
        NativeAdUtils.createClickListener(contentAd, new AdListenerHolder(listener), null).zza(page, null);
        assertEquals(Arrays.asList("reported", "heard"), clicked);

        // No template for either kind: nothing loads and the wait is released at once.
        config.zzbsi = Arrays.asList("3");
        java.util.concurrent.CountDownLatch second = new java.util.concurrent.CountDownLatch(1);
        assertFalse(NativeAdUtils.loadNativeExpressAssets(page, new com.google.android.gms.internal.ads.zzxe(config, adapter), second));
        // The latch is counted down even on failure, so a waiter is not left blocked.
        assertEquals(0, second.getCount());
    }

    @Test
    public void httpStackAdapterTurnsTheResponseIntoAnApacheOne() throws Exception {
        // Only executeRequest is overridden, so performRequest's conversion runs on a fixed
        // response.
        HttpStackAdapter stack = new HttpStackAdapter() {
            @Override
            public com.google.android.gms.internal.ads.zzaq executeRequest(zzr<?> request, Map<String, String> headers) {
                return new com.google.android.gms.internal.ads.zzaq(201, Collections.singletonList(new zzl("X-Id", "7")), 2, new ByteArrayInputStream("ok".getBytes()));
            }
        };
        // performRequest must carry over the status code, the header and the body bytes.
        HttpResponse response = stack.performRequest(new zzr<Object>("http://h/"), Collections.<String, String>emptyMap());
        assertEquals(201, response.getStatusLine().getStatusCode());
        assertEquals("7", response.getFirstHeader("X-Id").getValue());
        assertEquals("ok", EntityUtils.toString(response.getEntity()));
    }
}
