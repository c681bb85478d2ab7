/*
 * Shows the charging prompt as a full-screen activity with a flashing primary button. Tapping that
 * button enables charging protection with placement "AppLaunch" and closes the screen, while the
 * other button only closes it. Both close without a transition animation. onDestroy clears the
 * button's running flag so the flashing stops once the activity is gone.
 */
package com.lorvono.boost.power.speed;

import android.support.v4.content.ContextCompat;
import android.os.Bundle;
import android.view.View;

import com.bridazo.test.view.FlashButton;

public class ChargingFlashActivity extends ThemedActivity {
    private FlashButton flashButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.at);
        // With the window background cleared, the inflated layout provides the only background.
        getWindow().setBackgroundDrawable(null);
        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.mi));

        this.flashButton = (FlashButton) findViewById(R.id.li);
        // The repeat count is set before startFlash so the flash starts with that limit of 10.
        this.flashButton.setRepeatCount(10);
        this.flashButton.startFlash();
        this.flashButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ChargingReportUtils.onReportClicked("AppLaunch");

                ChargingFlashActivity.this.finish();
                ChargingFlashActivity.this.overridePendingTransition(0, 0);
            }
        });

        findViewById(R.id.kg).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ChargingFlashActivity.this.finish();
                ChargingFlashActivity.this.overridePendingTransition(0, 0);
            }
        });

        View tipView = findViewById(R.id.a2w);
        // The tip is removed from the layout when the "ChargingReport" feature is blocked.
        if (FeatureSwitch.isBlocked("ChargingReport")) {
            tipView.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // flashButton is still null if onCreate never reached its assignment, so the guard keeps
        // onDestroy from failing.
        if (this.flashButton != null) {
            this.flashButton.running = false;
        }
    }
}
