/*
 * Loads a page whose address comes from a string resource into a WebView and shows an error view
 * with a retry button when loading fails. Followed links stay in the same WebView, and the
 * navigation icon closes the screen. It shares layout R.layout.c2 and its view ids with the
 * privacy policy screen.
 */
package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class TermOfServiceActivity extends ThemedActivity {
    /**
     * Resolved once at class initialization through the application context, so later resource
     * changes such as a new locale do not update it.
     */
    private static final String url = AppContext.getContext().getString(R.string.a8n);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.c2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(getString(R.string.a8o));
        // Set after setSupportActionBar so that taps on the arrow reach this listener rather than
        // the action bar's up handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TermOfServiceActivity.this.finish();
            }
        });
        final View errorView = findViewById(R.id.a3r);
        final WebView webView = (WebView) findViewById(R.id.anx);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 2 is WebSettings.LOAD_NO_CACHE, so every load, including a retry, goes to the network.
        settings.setCacheMode(2);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                view.loadUrl(requestUrl);
                return true;
            }

            @Override
            public final void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(view, webResourceRequest, webResourceError);
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                errorView.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(url);
        ((Button) findViewById(R.id.a3q)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The error view is hidden before the reload, and the error callbacks show it
                // again if the retry also fails.
                errorView.setVisibility(View.INVISIBLE);
                webView.loadUrl(TermOfServiceActivity.url);
            }
        });
    }
}
