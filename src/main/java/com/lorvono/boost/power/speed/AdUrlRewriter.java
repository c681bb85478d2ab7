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
  public static Uri appendParam(String paramString1, String paramString2, String paramString3)
  {
    // Both searches return the first match. The "&adurl" form takes priority over "?adurl".
    int i = paramString1.indexOf("&adurl");
    if (i == -1) {
      i = paramString1.indexOf("?adurl");
    }
    Object localObject;
    if (i != -1)
    {
      // Example: "x?a=1&adurl=y" with k and v becomes "x?a=1&k=v&adurl=y". The value is inserted
      // unencoded, unlike the appendQueryParameter branch.
      StringBuilder localStringBuilder = new StringBuilder(paramString1.substring(0, i + 1)).append(paramString2).append("=").append(paramString3).append("&");
      int j = i + 1;
      localObject = Uri.parse(localStringBuilder.append(paramString1.substring(j)).toString());
    }
    else
    {
      localObject = Uri.parse(paramString1).buildUpon();
      localObject = ((Uri.Builder)localObject).appendQueryParameter(paramString2, paramString3).build();
    }
    return (Uri)localObject;
  }

  /**
   * Returns the input unchanged when the helper rejects the context, the URL is empty, or there is
   * no event id.
   */
  public static String rewriteUrl(String paramString, Context paramContext)
  {
    if ((!AdsGlobals.getEventIdHelper().zzs(paramContext)) || (TextUtils.isEmpty(paramString))) {
      return paramString;
    }
    String str3 = AdsGlobals.getEventIdHelper().zzab(paramContext);
    String str1 = paramString;
    if (str3 != null)
    {
      boolean bool = zzkb.zzik().zzd(zznk.zzaxr).booleanValue();
      String str2;
      // With the flag on, an existing placeholder is replaced by the event id. Otherwise fbs_aeid
      // is added only when absent, so a second pass does not add it twice.
      if (bool)
      {
        str2 = zzkb.zzik().zzd(zznk.zzaxs);
        if (paramString.contains(str2))
        {
          // Only URLs matching zzcx or zzcy are rewritten, and the matching zze or zzf call
          // records the id first. Other URLs pass through.
          if (AdsGlobals.getUtils().zzcx(paramString))
          {
            AdsGlobals.getEventIdHelper().zze(paramContext, str3);
            str1 = paramString.replace(str2, str3);
          }
          else if (AdsGlobals.getUtils().zzcy(paramString))
          {
            AdsGlobals.getEventIdHelper().zzf(paramContext, str3);
            str1 = paramString.replace(str2, str3);
          }
        }
      }
      else
      {
        str2 = "fbs_aeid";
        if (!paramString.contains(str2))
        {
          if (AdsGlobals.getUtils().zzcx(paramString))
          {
            AdsGlobals.getEventIdHelper().zze(paramContext, str3);
            str1 = appendParam(paramString, str2, str3).toString();
          }
          else if (AdsGlobals.getUtils().zzcy(paramString))
          {
            AdsGlobals.getEventIdHelper().zzf(paramContext, str3);
            str1 = appendParam(paramString, str2, str3).toString();
          }
        }
      }
    }
    return str1;
  }
}
