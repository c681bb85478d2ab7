/*
 * Full-screen prompt that recommends a security scan and logs whether a scan has ever been run.
 * Viewing and clicking each log one event to both trackers with the same IfScan value. The close
 * view just finishes the activity; the action view starts MainPageHost on its security function
 * and then finishes.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class SecurityRecommendActivity extends ThemedActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bd);
		// Read once at creation, so the viewed and clicked events report the same value even if a
		// scan runs in between.
		final boolean hasScanned = ScanRecord.hasScanned(AppContext.getContext());

		Analytics2.logEvent("Alert_Security_Recommend_Viewed", "IfScan", hasScanned ? "Yes" : "No");
		EventTracker.logEvent("Security_AppLaunch_Page_Viewed");

		findViewById(R.id.kg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				finish();
			}
		});

		findViewById(R.id.ach).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				Analytics2.logEvent("Alert_Security_Recommend_Clicked", "IfScan", hasScanned ? "Yes" : "No");
				EventTracker.logEvent("Security_AppLaunch_Page_Clicked");
				Intent intent = new Intent(SecurityRecommendActivity.this, MainPageHost.class);
				// No NEW_TASK here, unlike the dialog alerts; the main page starts in this
				// activity's task, and finish() afterwards takes the prompt off the back stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("EXTRA_KEY_FUNCTION_NAME_JUMP_TO", "EXTRA_VALUE_SECURITY");
				startActivity(intent);
				finish();
			}
		});
	}
}
