/*
 * Sends a content ad's assets to the ad web view as a loadAssets message when zze is called. Text
 * fields are copied as they are, and the star rating is sent as a string. The icon and each image
 * become a URL or data URI through NativeAdUtils. Extras are filtered through the adId template.
 * The result is wrapped as {"assets": ..., "template_id": "2"}, and a JSONException only logs, so
 * nothing is sent.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzoo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NativeAssetsJsonCallback
    implements NativeAssetsListener
{

    private final zzoo assets;
    /**
     * Used as the JSON key template for buildJsonFromBundle.
     */
    private final String adId;
    private final AdWebView webView;

    NativeAssetsJsonCallback(zzoo assets, String adId, AdWebView webView)
    {
        this.assets = assets;
        this.adId = adId;
        this.webView = webView;
    }

    @Override
    public final void zze(boolean flag)
    {
        try
        {
            JSONObject json = new JSONObject();
            json.put("headline", assets.getHeadline());
            json.put("body", assets.getBody());
            json.put("call_to_action", assets.getCallToAction());
            json.put("price", assets.getPrice());
            json.put("star_rating", String.valueOf(assets.getStarRating()));
            json.put("store", assets.getStore());
            json.put("icon", NativeAdUtils.getImageUrl(assets.zzjz()));
            JSONArray imageUrls = new JSONArray();
            List list = assets.getImages();
            if(list != null)
            {
                for(Object obj : list)
                {
                    ImageSource imageSource = NativeAdUtils.asImageSource(obj);
                    // A non-binder image yields an empty string, so entries stay aligned with the
                    // image list.
                    imageUrls.put(NativeAdUtils.getImageUrl(imageSource));
                }
            }
            json.put("images", imageUrls);
            json.put("extras", NativeAdUtils.buildJsonFromBundle(assets.getExtras(), adId));
            JSONObject message = new JSONObject();
            message.put("assets", json);
            message.put("template_id", "2");
            webView.zzb("google.afma.nativeExpressAds.loadAssets", message);
            return;
        }
        catch(JSONException e)
        {
            AdLog.isLoggable(5);
        }
    }
}
