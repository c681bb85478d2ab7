package com.lorvono.boost.power.speed;

import android.view.View;

import org.json.JSONObject;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: the web view that shows an ad.
 */
public interface AdWebView {
    View getView();

    void destroy();

    /** Handles the messages that the page sends to the given path. */
    void zza(String path, GmsgListener<? super AdWebView> listener);

    Client zzuf();

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadData(String data, String mimeType, String encoding);

    /** Sends a message with a JSON body to the page. */
    void zzb(String message, JSONObject body);

    View.OnClickListener getOnClickListener();

    interface Client {
        /** Tells the listener once the page has loaded. */
        void zza(NativeAssetsListener listener);
    }
}
