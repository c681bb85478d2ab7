/*
 * Helpers for native ads shown through a mediation adapter. getNativeAdView picks the view to show
 * from an ad state. loadNativeExpressAssets hides a web view, registers load listeners that share
 * a latch, attaches a callback that will send the content or install ad's assets as JSON, and
 * loads the template HTML. The remaining helpers turn assets into JSON-ready strings: bundle
 * extras go through a key template, and each image becomes its URI or, failing that, a PNG data
 * URI of its bitmap.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.support.annotation.Keep;

import com.google.android.gms.dynamic.ObjectWrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzoo;
import com.google.android.gms.internal.ads.zzoq;
import com.google.android.gms.internal.ads.zzxe;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
@ParametersAreNonnullByDefault
public final class NativeAdUtils
{

    /**
     * Returns the zzbyo view for a valid native ad that has one, otherwise the view unwrapped from
     * the adapter's zzbtx wrapper. It returns null when adState is null, no adapter view exists,
     * or the remote call fails.
     */
    public static View getNativeAdView(zzajh adState)
    {
        View view;
        if(adState == null)
        {
            AdLog.isLoggable(6);
            view = null;
        } else
        if(isValidNativeAd(adState) && adState.zzbyo != null)
        {
            view = adState.zzbyo.getView();
        } else
        {
            try
            {
                IObjectWrapper wrapper;
                if(adState.zzbtx != null)
                    wrapper = adState.zzbtx.getView();
                else
                    wrapper = null;
                if(wrapper == null)
                {
                    AdLog.isLoggable(5);
                    view = null;
                } else
                {
                    view = (View)ObjectWrapper.unwrap(wrapper);
                }
            }
            catch(RemoteException remoteException)
            {
                AdLog.isLoggable(5);
                view = null;
            }
        }
        return view;
    }

    /**
     * An ad counts as valid only if zzceq is set and its zzbtw config carries a non-null zzbsf,
     * which loadNativeExpressAssets uses as the template HTML.
     */
    public static boolean isValidNativeAd(zzajh adState)
    {
        return adState != null && adState.zzceq && adState.zzbtw != null && adState.zzbtw.zzbsf != null;
    }

    /**
     * Returns true only once the template load has started, and then the latch is counted down
     * later by one of the two listeners. Every false return counts the latch down here, and so
     * does any RuntimeException before it is rethrown, so a waiter is not left blocked.
     */
    public static boolean loadNativeExpressAssets(AdWebView adWebView, zzxe mediationResponse, CountDownLatch countDownLatch)
    {
        boolean flag;
        load:
        {
            try
            {
                View view = adWebView.getView();
                if(view == null)
                {
                    AdLog.isLoggable(5);
                    flag = false;
                } else
                {
                    // Stays hidden until the template reports that its assets are loaded.
                    view.setVisibility(View.INVISIBLE);
                    // An entry "2" together with a content ad selects the content path. Otherwise
                    // an entry "1" together with an install ad selects the install path. The
                    // content path is checked first.
                    List list = mediationResponse.zzbtw.zzbsi;
                    if(list != null && !list.isEmpty())
                    {
                        AssetsLoadedListener loadedListener = new AssetsLoadedListener(countDownLatch);
                        AssetsLoadFailedListener loadFailedListener = new AssetsLoadFailedListener(countDownLatch);
                        // The listeners are registered before any HTML is loaded, so the
                        // template's messages find a handler.
                        adWebView.zza("/nativeExpressAssetsLoaded", loadedListener);
                        adWebView.zza("/nativeExpressAssetsLoadingFailed", loadFailedListener);
                        NativeContentAd contentAd = mediationResponse.zzbtx.zzmo();
                        NativeInstallAd installAd = mediationResponse.zzbtx.zzmp();
                        NativeAssetsListener assetsListener;
                        if(list.contains("2") && contentAd != null)
                        {
                            assetsListener = new NativeAssetsJsonCallback(new zzoo(contentAd.getHeadline(), contentAd.getImages(), contentAd.getBody(), contentAd.zzjz(), contentAd.getCallToAction(), contentAd.getStarRating(), contentAd.getStore(), contentAd.getPrice(), null, contentAd.getExtras(), null, contentAd.zzmw() == null ? null : (View)ObjectWrapper.unwrap(contentAd.zzmw()), contentAd.zzke(), null), mediationResponse.zzbtw.zzbsh, adWebView);
                            adWebView.zzuf().zza(assetsListener);
                        } else
                        {
                            // If neither kind matches, the listeners stay registered but no HTML
                            // is loaded, and the false return counts the latch down.
                            if(!list.contains("1") || installAd == null)
                            {
                                AdLog.isLoggable(5);
                                flag = false;
                                break load;
                            }
                            assetsListener = new NativeInstallAssetsJsonCallback(new zzoq(installAd.getHeadline(), installAd.getImages(), installAd.getBody(), installAd.zzkg(), installAd.getCallToAction(), installAd.getAdvertiser(), null, installAd.getExtras(), null, installAd.zzmw() == null ? null : (View)ObjectWrapper.unwrap(installAd.zzmw()), installAd.zzke(), null), mediationResponse.zzbtw.zzbsh, adWebView);
                            adWebView.zzuf().zza(assetsListener);
                        }
                        String html = mediationResponse.zzbtw.zzbsf;
                        String baseUrl = mediationResponse.zzbtw.zzbsg;
                        // A base URL lets relative references in the template resolve. Without
                        // one, the HTML is loaded with loadData.
                        if(baseUrl != null)
                            adWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
                        else
                            adWebView.loadData(html, "text/html", "UTF-8");
                        flag = true;
                    } else
                    {
                        AdLog.isLoggable(5);
                        flag = false;
                    }
                }
            }
            catch(RemoteException remoteException)
            {
                AdLog.isLoggable(5);
                flag = false;
            }
            catch(RuntimeException runtimeException)
            {
                // The latch is released before rethrowing, so a waiting thread does not block
                // forever.
                countDownLatch.countDown();
                throw runtimeException;
            }
        }
        if(!flag)
            countDownLatch.countDown();
        return flag;
    }

    /**
     * templateJson is a JSON template whose keys pick entries from the bundle. A key whose template
     * value is "image" accepts only a Bitmap, written as a PNG data URI. Every other key accepts
     * anything but a Bitmap, stored as a string. A null bundle or an empty templateJson gives {},
     * and a malformed templateJson throws JSONException.
     */
    static JSONObject buildJsonFromBundle(Bundle bundle, String templateJson)
        throws JSONException
    {
        JSONObject json = new JSONObject();
        if(bundle == null || TextUtils.isEmpty(templateJson))
            return json;
        // Example: template {"headline":"text","icon":"image"} with a bundle of headline="Hi" and
        // icon=Bitmap gives {"headline":"Hi","icon":"data:image/png;base64,..."}. Template keys
        // missing from the bundle are left out.
        JSONObject template = new JSONObject(templateJson);
        for(Iterator<String> iterator = template.keys(); iterator.hasNext();)
        {
            String key = iterator.next();
            if(!bundle.containsKey(key))
                continue;
            if("image".equals(template.getString(key)))
            {
                Object obj = bundle.get(key);
                if(obj instanceof Bitmap)
                {
                    json.put(key, bitmapToDataUri((Bitmap)obj));
                } else
                {
                    AdLog.isLoggable(5);
                }
            } else
            if(bundle.get(key) instanceof Bitmap)
            {
                AdLog.isLoggable(5);
            } else
            {
                // String.valueOf turns a null bundle value into the string "null".
                json.put(key, String.valueOf(bundle.get(key)));
            }
        }

        return json;
    }

    static GmsgListener<AdWebView> createClickListener(final NativeContentAd unifiedNativeAd, final AdListenerHolder adListenerHolder, final NativeInstallAd unifiedNativeAppInstallAd)
    {
        return new NativeClickListener(unifiedNativeAd, adListenerHolder, unifiedNativeAppInstallAd);
    }

    static void performClick(AdWebView adWebView)
    {
        View.OnClickListener clickListener = adWebView.getOnClickListener();
        if(clickListener != null)
            clickListener.onClick(adWebView.getView());
    }

    /**
     * Encodes the bitmap as PNG at quality 100, then as base64 with flags 0 (Base64.DEFAULT, which
     * wraps lines). A null bitmap gives an empty string.
     */
    private static String bitmapToDataUri(Bitmap bitmap)
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if(bitmap == null)
        {
            AdLog.isLoggable(5);
        } else
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            String prefix = String.valueOf("data:image/png;base64,");
            String s = String.valueOf(Base64.encodeToString(outputStream.toByteArray(), 0));
            if(s.length() != 0)
                return prefix.concat(s);
            else
                return new String(prefix);
        }
        return "";
    }

    /**
     * Falls back to the image's drawable. Only a BitmapDrawable can be encoded, so other
     * drawables, a null wrapper or a remote failure give an empty string.
     */
    private static String getDrawableDataUri(ImageSource imageSource)
    {
        Drawable drawable;
        try
        {
            IObjectWrapper wrapper = imageSource.zzjy();
            if(wrapper == null)
            {
                AdLog.isLoggable(5);
                return "";
            }
            drawable = (Drawable)ObjectWrapper.unwrap(wrapper);
        }
        catch(RemoteException remoteException)
        {
            AdLog.isLoggable(5);
            return "";
        }
        if(!(drawable instanceof BitmapDrawable))
        {
            AdLog.isLoggable(5);
            return "";
        }
        return bitmapToDataUri(((BitmapDrawable)drawable).getBitmap());
    }

    /**
     * Images arrive as binders. Anything else, including null, maps to null, which getImageUrl
     * turns into an empty string.
     */
    static ImageSource asImageSource(Object obj)
    {
        if(obj instanceof IBinder)
            return ImageSourceStub.zzh((IBinder)obj);
        else
            return null;
    }

    /**
     * Prefers the image URI. A null URI or a remote failure falls through to the drawable data
     * URI, and a null source gives an empty string.
     */
    static String getImageUrl(ImageSource imageSource)
    {
        if(imageSource == null)
        {
            AdLog.isLoggable(5);
            return "";
        }
        try
        {
            Uri uri = imageSource.getUri();
            if(uri != null)
                return uri.toString();
        }
        catch(RemoteException remoteException)
        {
            AdLog.isLoggable(5);
        }
        return getDrawableDataUri(imageSource);
    }
}
