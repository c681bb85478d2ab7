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

    NativeInstallAssetsJsonCallback(zzoq nativeAssets, String s, AdWebView adWebView) {
        assets = nativeAssets;
        adId = s;
        webView = adWebView;
    }

    @Override
    public final void zze(boolean flag) {
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("headline", assets.getHeadline());
            jsonobject.put("body", assets.getBody());
            jsonobject.put("call_to_action", assets.getCallToAction());
            jsonobject.put("advertiser", assets.getAdvertiser());
            jsonobject.put("logo", NativeAdUtils.getImageUrl(assets.zzkg()));
            JSONArray jsonarray = new JSONArray();
            List list = assets.getImages();
            if (list != null) {
                for (Object obj : list) {
                    jsonarray.put(NativeAdUtils.getImageUrl(NativeAdUtils.asImageSource(obj)));
                }
            }
            jsonobject.put("images", jsonarray);
            jsonobject.put("extras", NativeAdUtils.buildJsonFromBundle(assets.getExtras(), adId));
            JSONObject message = new JSONObject();
            message.put("assets", jsonobject);
            message.put("template_id", "1");
            webView.zzb("google.afma.nativeExpressAds.loadAssets", message);
        } catch (JSONException jsonexception) {
            AdLog.isLoggable(5);
        }
    }
}
