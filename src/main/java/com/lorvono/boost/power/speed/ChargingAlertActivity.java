/*
 * Shows the charging prompt as a dialog that can't be cancelled, over a translucent activity. One
 * button turns charging protection on through ChargingReportUtils.onReportClicked and the other
 * only closes the prompt. Either button dismisses the dialog and finishes the activity, and back
 * presses are ignored. Every finish skips the exit animation.
 */
package com.lorvono.boost.power.speed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class ChargingAlertActivity extends ThemedActivity {
    @Override
    public int getCurrentTheme() {
        return R.style.lx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTranslucent(this);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dk, null);
        View tipView = contentView.findViewById(R.id.a2w);
        // When the "ChargingReport" feature is blocked, the tip is removed from the layout so it
        // takes no space.
        if (FeatureSwitch.isBlocked("ChargingReport")) {
            tipView.setVisibility(View.GONE);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(contentView);

        final Dialog dialog = builder.create();
        // Together with the empty onBackPressed below, this leaves the two buttons as the only
        // ways to close the prompt.
        dialog.setCancelable(false);
        showDialog(dialog);

        contentView.findViewById(R.id.li).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A null placement still enables protection and shows the toast, but
                // onReportClicked then logs no Content_Clicked event.
                ChargingReportUtils.onReportClicked(null);

                dialog.dismiss();
                finish();

                Analytics.logEvent("ChargingAlert_Clicked");
            }
        });

        contentView.findViewById(R.id.kg).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {


                dialog.dismiss();
                finish();

            }
        });
        Analytics.logEvent("ChargingAlert_Viewed");
        CacheWarmer.warm();
    }

    /**
     * Left empty so the back key neither closes the dialog nor finishes the activity.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Clearing the pending transition right after super.finish removes the closing animation,
     * including when the buttons call finish.
     */
    public void finish() {
        super.finish();

        overridePendingTransition(0, 0);
    }
}
