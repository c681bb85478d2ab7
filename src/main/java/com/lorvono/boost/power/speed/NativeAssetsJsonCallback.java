package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzoo;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a content ad's assets to the template web view as a single loadAssets message with
 * template_id "2".
 */
final class NativeAssetsJsonCallback
    implements NativeAssetsListener
{

    private final zzoo assets;
    private final String adId;
    private final AdWebView webView;

    NativeAssetsJsonCallback(zzoo nativeAssets, String s, AdWebView adWebView)
    {
        assets = nativeAssets;
        adId = s;
        webView = adWebView;
    }

    @Override
    public final void zze(boolean flag)
    {
        zzoo nativeAssets = assets;
        String s = adId;
        AdWebView adwebview = webView;
        try
        {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("headline", nativeAssets.getHeadline());
            jsonobject.put("body", nativeAssets.getBody());
            jsonobject.put("call_to_action", nativeAssets.getCallToAction());
            jsonobject.put("price", nativeAssets.getPrice());
            // The star rating is sent in its string form rather than as a JSON number.
            jsonobject.put("star_rating", String.valueOf(nativeAssets.getStarRating()));
            jsonobject.put("store", nativeAssets.getStore());
            jsonobject.put("icon", NativeAdUtils.getImageUrl(nativeAssets.zzjz()));
            JSONArray jsonarray = new JSONArray();
            List list = nativeAssets.getImages();
            if(list != null)
            {
                Iterator iterator = list.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    Object obj = iterator.next();
                    // Each image becomes a URL or a data URI. An entry that is not a binder
                    // becomes "" and still keeps its place in the array.
                    ImageSource imagesource = NativeAdUtils.asImageSource(obj);
                    jsonarray.put(NativeAdUtils.getImageUrl(imagesource));
                } while(true);
            }
            jsonobject.put("images", jsonarray);
            // adId serves here as the extras template JSON given to buildJsonFromBundle.
            jsonobject.put("extras", NativeAdUtils.buildJsonFromBundle(nativeAssets.getExtras(), s));
            JSONObject message = new JSONObject();
            message.put("assets", jsonobject);
            message.put("template_id", "2");
            adwebview.zzb("google.afma.nativeExpressAds.loadAssets", message);
            return;
        }
        catch(JSONException jsonexception)
        {
            // On a JSON error nothing is sent to the page.
            AdLog.isLoggable(5);
        }
    }
}
