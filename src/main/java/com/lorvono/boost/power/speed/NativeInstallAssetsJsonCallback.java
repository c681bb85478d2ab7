/*
 * Builds the loadAssets message for the template web view from an app-install ad. The message is
 * {"assets": {...}, "template_id": "1"}, where assets holds the headline, body, call to action,
 * advertiser, logo URL, the image URLs as an array, and the extras tied to adId. The boolean
 * passed to zze is not read.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzoq;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an app-install ad's assets to the template web view as a single loadAssets message with
 * template_id "1".
 */
final class NativeInstallAssetsJsonCallback implements NativeAssetsListener {
    private final zzoq assets;
    private final String adId;
    private final AdWebView webView;

    NativeInstallAssetsJsonCallback(zzoq assets, String adId, AdWebView webView) {
        this.assets = assets;
        this.adId = adId;
        this.webView = webView;
    }

    @Override
    public final void zze(boolean flag) {
        try {
            JSONObject json = new JSONObject();
            json.put("headline", assets.getHeadline());
            json.put("body", assets.getBody());
            json.put("call_to_action", assets.getCallToAction());
            json.put("advertiser", assets.getAdvertiser());
            json.put("logo", NativeAdUtils.getImageUrl(assets.zzkg()));
            JSONArray imageUrls = new JSONArray();
            // A null image list gives an empty "images" array rather than leaving the key out.
            List list = assets.getImages();
            if (list != null) {
                for (Object obj : list) {
                    imageUrls.put(NativeAdUtils.getImageUrl(NativeAdUtils.asImageSource(obj)));
                }
            }
            json.put("images", imageUrls);
            // Extras are turned into JSON by NativeAdUtils together with this ad's id.
            json.put("extras", NativeAdUtils.buildJsonFromBundle(assets.getExtras(), adId));
            JSONObject message = new JSONObject();
            message.put("assets", json);
            message.put("template_id", "1");
            // Only reached if every put succeeded, so the web view gets either the whole message
            // or nothing.
            webView.zzb("google.afma.nativeExpressAds.loadAssets", message);
        } catch (JSONException e) {
            AdLog.isLoggable(5);
        }
    }
}
