/*
 * Creates an AdRenderer for a context from a caller-supplied zzang and zzaej.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzaej;
import com.google.android.gms.internal.ads.zzang;

public interface RendererFactory
{
  AdRenderer createRenderer(Context context, zzang versionInfo, zzaej config);
}
