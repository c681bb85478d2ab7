/*
 * Shows the monitor's result screen: a toolbar with an up button, a button that turns the monitor
 * on, and a scan animation. onCreate also writes the display counter and the timestamp that
 * WifiSpeedMonitorContentProvider.isAvailable reads. The scan joins WifiScanAnimator and
 * SpeedAnimator through the wave view's finish callback, which counts finished waves in
 * SpeedAnimator.state.
 */
package com.lorvono.boost.power.speed;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bridazo.test.view.WifiAnimatedView;

import android.support.v7.app.ActionBar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

/**
 * Result screen for the monitor. Each creation counts as one display and restarts the interval
 * that WifiSpeedMonitorContentProvider.isAvailable checks.
 */
public class WifiSpeedMonitorResultActivity extends ToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cq);
        getWindow().setBackgroundDrawable(null);

        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.aa0));
        toolbar.setNavigationIcon(R.drawable.ga);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        EventLogger.logEvent("donepage_viewed");

        // The button turns the monitor on with the entrance "Promote" and closes this screen.
        findViewById(R.id.s0).setOnClickListener(new TurnOnClickListener(this));
        startScanAnimation();

        Context context = AppContext.getContext();
        PreferenceStore prefs = PreferenceStore.getInstance(context, "pref_key_current_visit_count");
        String key = "pref_key_current_visit_count";
        int defaultCount = 0;
        int currentVisitCount = prefs.getInt(key, defaultCount);
        // The counter uses the same store and key that the content provider compares with its
        // display limit; for example, a stored 2 becomes 3.
        prefs.putInt(key, currentVisitCount + 1);

        Context ctx = AppContext.getContext();
        PreferenceStore lastDisplayTime = PreferenceStore.getInstance(ctx, "optimizer_wifi_external_content");
        String intPref = "PREF_KEY_LAST_DISPLAY_TIME";
        long now = System.currentTimeMillis();
        lastDisplayTime.putLong(intPref, now);
    }

    /**
     * The scan: the dots pulse while the wave spreads twice; each wave's end takes the speed icons
     * one step on, and the second leaves them in their end state.
     */
    void startScanAnimation() {
        // The dots start at once and keep looping until the second wave ends.
        final WifiScanAnimator scan = new WifiScanAnimator(this, (FrameLayout) findViewById(R.id.wifi_scan_frame));
        scan.startAnimation();
        final SpeedAnimator speed = new SpeedAnimator(this);
        ((FrameLayout) findViewById(R.id.wifi_speed_frame)).addView(speed.rootView);
        // SpeedAnimator's listeners read these views, so they must be assigned before the first
        // wave starts. Icon four is found later, by WaveFinishListener.
        speed.animatedView = (WifiAnimatedView) speed.rootView.findViewById(R.id.wifi_wave);
        speed.wifiIconOne = (ImageView) speed.rootView.findViewById(R.id.wifi_icon_one);
        speed.wifiIconTwo = (ImageView) speed.rootView.findViewById(R.id.wifi_icon_two);
        speed.wifiIconThree = (ImageView) speed.rootView.findViewById(R.id.wifi_icon_three);
        final SpeedAnimator.WaveFinishListener steps = new SpeedAnimator.WaveFinishListener(speed);
        speed.animatedView.setOnWaveAnimationListener(new WifiAnimatedView.OnWaveAnimationListener() {
            @Override
            public void onWaveAnimationFinish() {
                // Raising state first means the first finish runs step 1 and the second runs step
                // 2.
                speed.state++;
                steps.onWaveAnimationFinish();
                // Only one restart happens: after the second wave, state is 2, no further wave
                // starts and the dots are stopped.
                if (speed.state < 2) {
                    speed.animatedView.startWave();
                } else {
                    scan.stopAnimation();
                }
            }
        });
        speed.animatedView.startWave();
    }

    @Override
    public final String getModuleName() {
        return "WiFiSpeedMonitor";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The up button closes the screen, and every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    static final class TurnOnClickListener implements View.OnClickListener {
        final WifiSpeedMonitorResultActivity owner;

        TurnOnClickListener(WifiSpeedMonitorResultActivity owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(View v) {
            WifiSpeedMonitorPrefs.setMonitorOpen(true, "Promote");
            this.owner.finish();
        }
    }
}
