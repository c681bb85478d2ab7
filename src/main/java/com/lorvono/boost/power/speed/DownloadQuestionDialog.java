/*
 * Shows a four-choice experience dialog and acts on the choice. Creating it records the shown flag
 * through FeedbackPrefs and, when the config switch is on, logs a view event. The good choice
 * opens the app's listing in the configured market app if one can handle it, else the market's web
 * page. Fine and bad both hand off to AdSupport.sendFeedback, and close only dismisses. Every
 * choice dismisses the dialog.
 */
package com.lorvono.boost.power.speed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.util.List;

public final class DownloadQuestionDialog extends AlertDialogs {

    /**
     * Kept for the package name and the feedback hand-off; the market intent is started from
     * AppContext instead.
     */
    private Context context;

    public DownloadQuestionDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er);

        // Marked on creation, before any choice, so closing without choosing still counts as
        // shown.
        FeedbackPrefs.markShown(FeedbackPrefs.PREF_KEY_PROMOTION_FEEDBACK_HAS_SHOWN);

        View good = findViewById(R.id.sl);
        View fine = findViewById(R.id.sk);
        View bad = findViewById(R.id.si);
        View close = findViewById(R.id.sj);

        boolean download = isDownloadQuestionEnabled();
        if (download) {
            Analytics.logEvent("DownloadQuestion_Alert_Viewed");
        }

        good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is read again at click time rather than reusing download, so a config
                // change after showing is honored.
                if (isDownloadQuestionEnabled()) {
                    Analytics.logEvent("DownloadQuestion_GoodExperience_Clicked");
                    Analytics2.logEvent("good_experience_clicked");
                }

                String packageName = context.getPackageName();
                String market = MarketHelper.getMarketName();

                boolean googleInstalled;
                // For "Google" a dedicated check is used; any other market name looks up its app
                // package in the libCommons Market config and checks that package instead.
                if (market.equals("Google")) {
                    googleInstalled = MarketChecker.isGooglePlayInstalled();
                } else {
                    String marketPackage = UserSegments.getString("libCommons", "Market", "Markets", market, "AppPackage");
                    DebugLog.log("getMarketPackageName(" + market + ") = " + marketPackage);

                    googleInstalled = MarketChecker.isMarketInstalled(marketPackage);
                }

                Intent intent = null;

                if (googleInstalled) {
                    String googlePlay = UserSegments.getString("libCommons", "Market", "Markets", market, "AppUrl");
                    DebugLog.log("getMarketAppUrl(" + market + ") = " + googlePlay);

                    // The configured AppUrl is concatenated directly with the package name, so the
                    // prefix must already end where the package name belongs.
                    Uri uri = Uri.parse(googlePlay + packageName);
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no activity resolves the market URI, intent goes back to null so the web
                    // URL fallback below runs.
                    List<ResolveInfo> resolveInfos = AppContext.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveInfos.size() <= 0) {
                        intent = null;
                    }
                }
                if (intent == null) {
                    String googlePlay = UserSegments.getString("libCommons", "Market", "Markets", market, "WebUrl");
                    DebugLog.log("getMarketWebUrl(" + market + ") = " + googlePlay);

                    Uri uri = Uri.parse(googlePlay + packageName);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK is set because the start goes through AppContext's context, which
                    // need not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // If nothing handles even the web URL, the error is only printed and the dialog
                // still dismisses.
                try {
                    AppContext.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                dismiss();
            }
        });

        fine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDownloadQuestionEnabled()) {
                    Analytics.logEvent("DownloadQuestion_JustFine_Clicked");
                    Analytics2.logEvent("just_fine_clicked");
                }

                AdSupport.sendFeedback(context);
                dismiss();
            }
        });

        bad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDownloadQuestionEnabled()) {
                    Analytics.logEvent("DownloadQuestion_BadExperience_Clicked");
                    Analytics2.logEvent("bad_experience_clicked");
                }

                AdSupport.sendFeedback(context);
                dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDownloadQuestionEnabled()) {
                    Analytics.logEvent("DownloadQuestion_Close_Clicked");
                }
                dismiss();
            }
        });

        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Gates only the analytics calls; the button actions run whatever this returns.
     */
    private static boolean isDownloadQuestionEnabled() {
        return ConfigManager.getBoolean(true, new String[]{"Application", "Modules", "DownloadQuestionSwitch"});
    }
}
