/*
 * Adds an event id to ad URLs. rewriteUrl returns the URL unchanged unless the event-id helper's
 * zzs allows it for the context and the URL is non-empty. With a non-null id, it either replaces a
 * configured marker in the URL or, when marker replacement is off, adds an fbs_aeid parameter
 * through appendParam. Only URLs accepted by zzcx or zzcy are changed, and the matching branch
 * first passes the id to zze or zzf.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

@KeepAnnotation
public final class AdUrlRewriter
{
  // Inserts the parameter right before an existing adurl parameter, otherwise appends it as a query parameter.
  public static Uri appendParam(String url, String name, String value)
  {
    int i = url.indexOf("&adurl");
    // "&adurl" is searched first, so "?adurl" is only used when no "&adurl" exists.
    if (i == -1) {
      i = url.indexOf("?adurl");
    }
    Uri uri;
    if (i != -1)
    {
      // Example: for "x?a=1&adurl=y" with n and v, i points at "&", giving "x?a=1&n=v&adurl=y".
      // The name and value are inserted as given, while the other branch encodes them through
      // appendQueryParameter.
      StringBuilder builder = new StringBuilder(url.substring(0, i + 1)).append(name).append("=").append(value).append("&");
      uri = Uri.parse(builder.append(url.substring(i + 1)).toString());
    }
    else
    {
      uri = Uri.parse(url).buildUpon().appendQueryParameter(name, value).build();
    }
    return uri;
  }

  public static String rewriteUrl(String url, Context context)
  {
    if ((!AdsGlobals.getEventIdHelper().zzs(context)) || (TextUtils.isEmpty(url))) {
      return url;
    }
    String eventId = AdsGlobals.getEventIdHelper().zzab(context);
    String result = url;
    if (eventId != null)
    {
      boolean replaceMarker = zzkb.zzik().zzd(zznk.zzaxr).booleanValue();
      String marker;
      if (replaceMarker)
      {
        marker = zzkb.zzik().zzd(zznk.zzaxs);
        // Every occurrence of the marker is replaced. A URL without the marker, or one rejected by
        // both zzcx and zzcy, is returned unchanged.
        if (url.contains(marker))
        {
          if (AdsGlobals.getUtils().zzcx(url))
          {
            AdsGlobals.getEventIdHelper().zze(context, eventId);
            result = url.replace(marker, eventId);
          }
          else if (AdsGlobals.getUtils().zzcy(url))
          {
            AdsGlobals.getEventIdHelper().zzf(context, eventId);
            result = url.replace(marker, eventId);
          }
        }
      }
      else
      {
        marker = "fbs_aeid";
        // A URL already containing "fbs_aeid" anywhere is left as is, so repeated calls add the
        // parameter at most once.
        if (!url.contains(marker))
        {
          if (AdsGlobals.getUtils().zzcx(url))
          {
            AdsGlobals.getEventIdHelper().zze(context, eventId);
            result = appendParam(url, marker, eventId).toString();
          }
          else if (AdsGlobals.getUtils().zzcy(url))
          {
            AdsGlobals.getEventIdHelper().zzf(context, eventId);
            result = appendParam(url, marker, eventId).toString();
          }
        }
      }
    }
    return result;
  }
}
