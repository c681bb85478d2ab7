/*
 * Builds the done page after a charging-report route: a toolbar, an entrance card and a result
 * card that promotes the charging report. The entrance view is added at the end of onCreate, and
 * its first global layout starts the entrance animation. onReady then shows the entrance card.
 * onShown attaches the result card's content view and logs DonePage_Viewed. The first layout of
 * that content view then shows the result card. Each step checks isFinishing, and onDestroy
 * releases both cards.
 */
package com.lorvono.boost.power.speed;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class ChargingReportDoneActivity extends ToolbarActivity {
    /**
     * Kept as fields so the anonymous listeners and onDestroy can reach both cards after onCreate
     * returns.
     */
    private EntranceCard entranceCard;
    private ResultCard resultCard;

    @Override
    public final String getReportType() {
        // The same string is logged as the Content value of DonePage_Viewed below.
        return "FullChargingReport";
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.c6);

        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);

        // toolbarTitle, labelTitle, labelSubtitle, entrance and origin are not declared here and
        // come from ToolbarActivity.
        toolbar.setTitle(toolbarTitle);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The Up arrow's click reaches onOptionsItemSelected as android.R.id.home.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((FrameLayout) findViewById(R.id.ea)).setBackgroundColor(ContextCompat.getColor(this, R.color.im));

        this.entranceCard = new EntranceCardView(this);
        this.resultCard = new ResultCardView(this);

        this.resultCard.getIconView().setImageResource(R.drawable.jr);

        // When the "ChargingReport" feature is blocked, the ad is removed from the result card
        // before the card is filled.
        if (FeatureSwitch.isBlocked("ChargingReport")) {
            this.resultCard.removeAd();
        }

        this.resultCard.getPrimaryView().setImageResource(R.drawable.jt);
        this.resultCard.setContentTitle(getString(R.string.vw));
        // The body string is chosen by the master switch at creation time.
        this.resultCard.setContentBody(getString(ChargingReportSwitch.isEnabled() ? R.string.xi : R.string.xh));
        this.resultCard.setContentAction(getString(R.string.uu));
        this.resultCard.setActiveClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The tap enables protection with placement "DonePage", then finishes this page
                // and calls the inherited startNextPage.
                ChargingReportUtils.onReportClicked("DonePage");
                ChargingReportDoneActivity.this.finish();
                ChargingReportDoneActivity.this.startNextPage();
            }
        });
        // The content view is laid out only after onShown attaches it. The listener removes itself
        // on its first call, so this listener shows the result card at most once.
        this.resultCard.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                // Below API 16 only the older removeGlobalOnLayoutListener exists;
                // removeOnGlobalLayoutListener was added in API 16.
                if (Build.VERSION.SDK_INT < 16) {
                    resultCard.getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    resultCard.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Layout can still happen after finish has been called, so the card is not shown
                // on a page that is closing.
                if (!ChargingReportDoneActivity.this.isFinishing()) {
                    resultCard.show();
                }
            }
        });
        this.entranceCard.setLabelTitle(labelTitle);
        // The subtitle is set only above 240 dpi. For example, 320 dpi shows it and 240 dpi does
        // not.
        if (getResources().getDisplayMetrics().densityDpi > 240) {
            this.entranceCard.setLabelSubtitle(labelSubtitle);
        }

        this.entranceCard.setEntranceListener(new EntranceListener() {
            public final void onReady() {
                if (!ChargingReportDoneActivity.this.isFinishing()) {
                    entranceCard.show();
                }
            }

            public final void onShown() {
                // The result content is attached only after the entrance has finished showing,
                // which triggers the layout listener registered above.
                if (!ChargingReportDoneActivity.this.isFinishing()) {
                    ((ViewGroup) ChargingReportDoneActivity.this.findViewById(R.id.lj)).addView(resultCard.getContentView());
                    // IsNetworkConnected is logged as the string "true" or "false".
                    Analytics.logEvent("DonePage_Viewed", new String[]{"Entrance", entrance, "Content", "FullChargingReport", "origin", origin, "IsNetworkConnected", String.valueOf(AdSupport.isNetworkAvailable())});
                    EventTracker.logEvent("donepage_viewed");
                }
            }
        });
        // Registered before the entrance view is added to its container at the end of onCreate, so
        // the first layout after it is attached starts the animation.
        this.entranceCard.getEntranceView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    entranceCard.getEntranceView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    entranceCard.getEntranceView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                if (!ChargingReportDoneActivity.this.isFinishing()) {
                    entranceCard.startAnimation();
                }
            }
        });
        ((ViewGroup) findViewById(R.id.s5)).addView(this.entranceCard.getEntranceView());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the home case reports the item as handled; other items take the
        // superclass result.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                Analytics.logEvent("DonePage_BackBtn_Clicked");
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void onDestroy() {
        super.onDestroy();
        // Either card is null if onCreate didn't reach its assignment, and release is skipped for
        // that card.
        if (this.entranceCard != null) {
            this.entranceCard.release();
        }
        if (this.resultCard != null) {
            this.resultCard.release();
        }
    }

    /**
     * On API 19 and up, makes the status bar translucent with light styling. It then moves the
     * layout down by the status bar height so the content does not sit under the bar. For example,
     * a top padding of 16 px with a 72 px bar becomes 88 px.
     */
    public void setStatusBarColor() {
        // Below API 19 the status bar and the padding stay as they are.
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarHelper.setTranslucent(this);
            StatusBarHelper.setLightStatusBar(this);

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.a2s);
            relativeLayout.setPadding(relativeLayout.getPaddingLeft(), relativeLayout.getPaddingTop() + StatusBarHelper.getStatusBarHeight((Context) this), relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom());
        }
    }
}
