/*
 * Splash screen that asks for phone and contact permissions before the call assistant is turned
 * on. The flashing OK button requests only the permission groups not yet granted. leaveSplash runs
 * at once when nothing is missing, or from onRequestPermissionsResult after the system dialog. It
 * enables the feature and shows a toast only when CardUtils.isSplashNeeded() is true, then
 * finishes without a transition animation.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridazo.test.view.FlashButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CallAssistantSplashActivity extends ThemedActivity {

	/**
	 * Kept as a field so onDestroy can clear its running flag and stop the flash animation started
	 * in onCreate.
	 */
	private FlashButton button;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ib);
		getWindow().setBackgroundDrawable(null);
		StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.mi));
		button = (FlashButton) findViewById(R.id.li);
		
		button.setRepeatCount(10);
		button.startFlash();
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.logEvent("CallAss_Splash_Btn_OK_Clicked");
				final List<String> list = new ArrayList<>();
				if(!AccessStateChecker.isGranted(AccessStateChecker.PHONE_PERMISSIONS)) {
					list.addAll(Arrays.asList(AccessStateChecker.PHONE_PERMISSIONS));
					Analytics2.logEvent("Phone_Access_Viewed", "From", "Splash");
				}
				if(!AccessStateChecker.isGranted(AccessStateChecker.CONTACT_PERMISSIONS)) {
					list.addAll(Arrays.asList(AccessStateChecker.CONTACT_PERMISSIONS));
					Analytics2.logEvent("Contact_Access_Viewed", "From", "Splash");
				}
				if (!list.isEmpty()) {
					// Uses request code 1; the result handler does not check the code.
					ActivityCompat.requestPermissions(CallAssistantSplashActivity.this, list.toArray(new String[0]), 1);
				} else {
					leaveSplash();
				}
			}
		});

		findViewById(R.id.kg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.logEvent("CallAss_Splash_Btn_Close_Clicked");
                finish();
                overridePendingTransition(0, 0);
			}
		});

		TextView title = (TextView) findViewById(R.id.lp);
		TextView subTitle = (TextView) findViewById(R.id.lq);

		title.setText(getString(R.string.i7));
		subTitle.setText(getString(R.string.i8));
		EventTracker.logEvent("CallAss_Splash_Viewed");
	}

	@Override
	public void onDestroy() {
		if (button != null) {
			button.running = false;
		}
		super.onDestroy();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array, which a cancelled request produces, returns here without
		// finishing the activity.
		if (Build.VERSION.SDK_INT < 23 || grantResults.length == 0) {
            return;
        }
        List<String> list = Arrays.asList(permissions);
		// Only the first permission of each group decides whether the grant is logged. leaveSplash
		// runs whether or not anything was granted.
		if (list.contains(AccessStateChecker.PHONE_PERMISSIONS[0]) && grantResults[list.indexOf(AccessStateChecker.PHONE_PERMISSIONS[0])] == PackageManager.PERMISSION_GRANTED) {
			Analytics2.logEvent("Phone_Access_Successful", "From", "Splash");
		}
		if (list.contains(AccessStateChecker.CONTACT_PERMISSIONS[0]) && grantResults[list.indexOf(AccessStateChecker.CONTACT_PERMISSIONS[0])] == PackageManager.PERMISSION_GRANTED) {
			Analytics2.logEvent("Contact_Access_Successful", "From", "Splash");
		}
        leaveSplash();
    }


	private void leaveSplash() {
		// Enabling here does not depend on the permissions having been granted.
		if (CardUtils.isSplashNeeded()) {
        	ChargingProtectionHelper.enableCallAssistant(CallAssistantSplashActivity.this);
			Context context = AppContextHolder.getContext();
			ToastHelper.makeText(context, context.getString(R.string.i6), Toast.LENGTH_SHORT).show();
		}
		finish();
		overridePendingTransition(0, 0);
	}
}
