/*
 * Shows a dialog, hosted by an otherwise empty themed activity, that tells how many whole days
 * have passed since the last scan, highlights the number, and offers to open the security page.
 * onCreate builds the inner dialog with the placement name from the intent, shows it, and finishes
 * the activity on dismissal; onStop finishes it too. The action view dismisses the dialog, logs
 * analytics and tracking events labelled with the placement name, and starts MainPageHost with
 * extras that select the security function.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class SecurityAlertActivity extends ThemedActivity {

	/**
	 * Inner class so the action handler can start the main page from the enclosing activity.
	 */
	final class SecurityAlertDialog extends AlertDialogs {

		/**
		 * Builds the analytics labels and origin extra; a missing extra yields a "null" prefix.
		 */
		private String placementName;

		public SecurityAlertDialog(Context context, String placementName) {
			super(context);
			this.placementName = placementName;
		}

		@Override
		public final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setCanceledOnTouchOutside(false);
			setContentView(R.layout.et);

			findViewById(R.id.kg).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					dismiss();
				}
			});
			
			findViewById(R.id.ach).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					dismiss();
					// Dismissing first fires the activity's listener, which finishes it while the
					// main page launches.
					PlacementHelper.onContentClicked();
					Analytics.logEvent("External_Content_Clicked", "Placement_Content", 
					    placementName + "_SecurityExternalSecurity",
						"Placement_Content_Controller", placementName + "_SecurityExternalSecurity_Alert");
					Intent intent = new Intent(SecurityAlertActivity.this, MainPageHost.class);
					// CLEAR_TOP with SINGLE_TOP reuses a running MainPageHost instead of stacking
					// a new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP |
							Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.putExtra("EXTRA_KEY_FUNCTION_NAME_JUMP_TO", "EXTRA_VALUE_SECURITY");
					intent.putExtra("EXTRA_ORIGIN_NAME", "ExternalPush");
					intent.putExtra("EXTRA_ORIGIN_EXTERNAL_PUSH_NAME", placementName + "_SecurityExternalSecurity");
					SecurityAlertActivity.this.startActivity(intent);
					TopicTracker.track("topic-1523342615701-158", "alert_click");
				}
			});
			
			TextView textView = (TextView) this.findViewById(R.id.ady);
			String template = AppContext.getContext().getString(R.string.ma);
			long last = ScanRecord.getLastScanTime(AppContext.getContext());
			// With no recorded scan (a time of zero or less) the text falls back to 3 days.
			int day = 3;
			// Integer division truncates to whole days: a scan 50 hours ago gives 180,000,000 ms,
			// and 180,000,000/24/3600/1000 = 2.
			if (last > 0) {
				// Whole days since the last scan
				day = (int) ((System.currentTimeMillis() - last) / 24 / 3600 / 1000);
			}
			// The placeholder position in the raw template marks where the formatted number
			// starts, e.g. "Last scan %d days ago" with day 12 colours characters 10..12.
			int index = template.indexOf("%d");
			// A template without a placeholder gets plain formatted text with no span.
			if (index < 0) {
			  textView.setText(AppContext.getContext().getString(R.string.ma, day));
			} else {
			  SpannableString spannableString = new SpannableString(AppContext.getContext().getString(R.string.ma, day));
			  ForegroundColorSpan highlight = new ForegroundColorSpan(Color.parseColor("#4285f4"));
			  spannableString.setSpan(highlight, index, index + String.valueOf(day).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			  textView.setText(spannableString);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String placementName = intent.getStringExtra("EXTRA_PLACEMENT_NAME");
		AlertDialogs dialog = new SecurityAlertDialog(this, placementName);
		showDialog(dialog);
		// Finishing on dismiss ties the activity's life to the dialog for both buttons.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public final void onDismiss(DialogInterface dialog) {
				SecurityAlertActivity.this.finish();
				SecurityAlertActivity.this.overridePendingTransition(R.anim.a8, R.anim.a8);
			}
		});
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen finishes the alert instead of keeping it in the back stack.
		finish();
		overridePendingTransition(R.anim.a8, R.anim.a8);
	}

	@Override
	public int getCurrentTheme() {
		return R.style.je;
	}
}
