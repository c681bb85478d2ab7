/*
 * Handles a click message from the ad web view for whichever of the content or install ad is set,
 * checking the content ad first. Unless that ad overrides click handling, the click is reported to
 * the ad with the wrapped view and the ad listener is notified. With override on, the web view's
 * own click listener is called instead. A web view without a view is ignored, nothing happens when
 * both ads are null, and remote failures are only logged.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.ObjectWrapper;

import android.os.RemoteException;
import android.view.View;

import java.util.Map;

final class NativeClickListener
    implements GmsgListener
{

    private final NativeContentAd unifiedContentAd;
    private final AdListenerHolder adListener;
    private final NativeInstallAd unifiedInstallAd;

    NativeClickListener(NativeContentAd contentAd, AdListenerHolder adlistenerholder, NativeInstallAd installAd)
    {
        unifiedContentAd = contentAd;
        adListener = adlistenerholder;
        unifiedInstallAd = installAd;
    }

    @Override
    public final void zza(Object obj, Map map)
    {
        AdWebView adWebView = (AdWebView)obj;
        View view = adWebView.getView();
        if(view == null)
            return;
        try
        {
            if(unifiedContentAd != null)
            {
                if(!unifiedContentAd.getOverrideClickHandling())
                {
                    unifiedContentAd.zzj(ObjectWrapper.wrap(view));
                    adListener.listener.onAdClicked();
                    return;
                }
                NativeAdUtils.performClick(adWebView);
            } else
            if(unifiedInstallAd != null)
            {
                if(!unifiedInstallAd.getOverrideClickHandling())
                {
                    unifiedInstallAd.zzj(ObjectWrapper.wrap(view));
                    adListener.listener.onAdClicked();
                    return;
                }
                NativeAdUtils.performClick(adWebView);
            }
        }
        catch(RemoteException remoteException)
        {
            AdLog.isLoggable(5);
        }
    }
}
