package com.lorvono.boost.power.speed;

/**
 * Readies what the screen after a promotion shows: the done page's native ads.
 */
public final class CacheWarmer {
    private CacheWarmer() {
    }

    /** Where the install came from, as the attribution result left it in "optimizer_attribution". */
    public static final class Info {
        public enum Source { ORGANIC, NON_ORGANIC, UNKNOWN }

        public Source source;
        public String mediaSource;
        public String campaignId;
        public String campaign;
        public String agency;
        public boolean reported;
    }

    public static Info getInfo(android.content.Context context) {
        PreferenceStore store = PreferenceStore.getInstance(context, "optimizer_attribution");
        Info info = new Info();
        try {
            info.source = Info.Source.valueOf(store.getString("af_status", "UNKNOWN"));
        } catch (IllegalArgumentException e) {
            info.source = Info.Source.UNKNOWN;
        }
        info.mediaSource = store.getString("media_source", null);
        info.campaignId = store.getString("campaign_id", null);
        info.campaign = store.getString("campaign", null);
        info.agency = store.getString("agency", null);
        info.reported = store.getBoolean("reported", false);
        return info;
    }

    public static void warm() {
        AdLoaderFactory.preload("BoostDone");
    }
}
