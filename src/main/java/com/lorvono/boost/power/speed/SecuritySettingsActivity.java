/*
 * Settings screen for the security-report notification. It shows a toolbar with an up button and a
 * description label. A tappable row flips a switch and stores its state under the same preference
 * key NotificationSettings reads.
 */
package com.lorvono.boost.power.speed;

import android.support.v4.content.ContextCompat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class SecuritySettingsActivity extends ThemedActivity {
    private SwitchCompat switchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cc);

        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.mi));
        toolbar.setTitle(getString(R.string.a06));

        Drawable navIcon = VectorDrawableCompat.create(getResources(), R.drawable.ga, null);
        navIcon.setColorFilter(ContextCompat.getColor(this, R.color.mi), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(navIcon);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        switchView = (SwitchCompat) findViewById(R.id.aj9);
        findViewById(R.id.abc).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The switch is flipped first, so the checks below read the new state; turning it
                // off is also logged.
                switchView.setChecked(!switchView.isChecked());
                if (!switchView.isChecked()) {
                    EventTracker.logEvent("SecurityReport_Setting_Off_Clicked");
                }
                boolean value = switchView.isChecked();
                // Persisted immediately on every tap, so SecurityReportRule sees the new value on
                // its next request.
                PreferenceStore.getInstance(AppContext.get(), "optimizer_security_report").putBoolean("PREF_KEY_SETTING_NOTIFICATION_SWITCH", value);
            }
        });

        // The second string is appended only while the SecurityReport feature switch is not
        // disabled.
        String disableReportString = FeatureSwitch.isDisabled("SecurityReport") ?
                getString(R.string.a4k) : getString(R.string.a4k) + " " + getString(R.string.hp);
        ((TextView) findViewById(R.id.a2z)).setText(disableReportString);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so the switch reflects the stored value even if it changed
        // elsewhere.
        switchView.setChecked(NotificationSettings.isNotificationEnabled());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            // The toolbar's up arrow finishes the screen; other items go to the superclass.
            case android.R.id.home:
                finish();
                b = true;
                break;

            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }
}
