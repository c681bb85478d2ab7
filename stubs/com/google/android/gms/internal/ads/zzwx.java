package com.google.android.gms.internal.ads;

import java.util.List;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: one mediation adapter's configuration.
 */
public final class zzwx {
    public String zzbsb;
    public List<String> zzbrt;
    public String zzbsf;
    public String zzbsg;
    public String zzbsh;
    public List<String> zzbsi;
}
