/*
 * Shows a dialog, hosted by an otherwise empty themed activity, that reports how many
 * browsing-history entries the scan record holds, highlights the number, and offers a way into the
 * security page. onCreate reads the placement name from the launching intent, builds the inner
 * dialog with it, shows it, and finishes the activity when the dialog is dismissed. onStop also
 * finishes the activity, so the alert does not outlive the screen it appeared on. The action
 * button logs analytics and tracking events keyed by the placement name, then starts MainPageHost
 * with extras that select the security function.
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
import android.widget.Button;
import android.widget.TextView;

public class BrowsingHistoryAlertActivity extends ThemedActivity {

	/**
	 * Inner (non-static) class so its click handler can start MainPageHost from the enclosing
	 * activity; the dialog itself only carries the placement name.
	 */
	final class BrowsingHistoryAlertDialog extends AlertDialogs {

		/**
		 * Prefix for the analytics labels and the origin extra; if the intent lacked
		 * EXTRA_PLACEMENT_NAME this is null and the labels read
		 * "null_SecurityExternalBrowsingHistory".
		 */
		private String placementName;

		public BrowsingHistoryAlertDialog(Context context, String placementName) {
			super(context);
			this.placementName = placementName;
		}

		@Override
		public final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setCanceledOnTouchOutside(false);
			setContentView(R.layout.ec);

			findViewById(R.id.kg).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					dismiss();
				}
			});
			
			int visits = ScanRecord.getBrowsingHistoryCount(AppContext.getContext());
			TextView  recentlyVisitedTextView = (TextView) this.findViewById(R.id.nw);
			String recentlyVisited = AppContext.getContext().getResources().getQuantityString(R.plurals.l, visits);
			// The plural is fetched without format arguments, so this finds the placeholder in the
			// raw template; text before it is unchanged by formatting, which makes it the start of
			// the digits, e.g. a template "Found %d items" with visits 12 gives index 6 and a span
			// over 6..8.
			int index = recentlyVisited.indexOf("%d");
			// A quantity string without a placeholder gets plain text, since there is no number to
			// colour.
			if (index < 0) {
				recentlyVisitedTextView.setText(AppContext.getContext().getResources().getQuantityString(R.plurals.l, visits,
						visits));
			} else {
				String visitedText = AppContext.getContext().getResources().getQuantityString(R.plurals.l, visits, visits);
				SpannableString spannableString = new SpannableString(visitedText);
				ForegroundColorSpan highlight = new ForegroundColorSpan(Color.parseColor("#4285f4"));
				// The span length is the digit count of visits, so a count of 5 colours one
				// character and 150 colours three.
				spannableString.setSpan(highlight, index, index + String.valueOf(visits).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				recentlyVisitedTextView.setText(spannableString);
			}

			((Button) this.findViewById(R.id.h8)).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Dismissing fires the dismiss listener set in the activity's onCreate, which
					// finishes this activity while MainPageHost is being started.
					BrowsingHistoryAlertDialog.this.dismiss();
					PlacementHelper.onContentClicked();
					Analytics.logEvent("External_Content_Clicked", "Placement_Content", placementName + "_SecurityExternalBrowsingHistory",
							"Placement_Content_Controller", placementName + "_SecurityExternalBrowsingHistory_Alert");
					Intent intent = new Intent(BrowsingHistoryAlertActivity.this, MainPageHost.class);
					// CLEAR_TOP with SINGLE_TOP brings an existing MainPageHost to the front
					// instead of stacking a new copy, and NEW_TASK lets the launch go out of this
					// alert's own task.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | 
							Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.putExtra("EXTRA_KEY_FUNCTION_NAME_JUMP_TO", "EXTRA_VALUE_SECURITY");
					intent.putExtra("EXTRA_ORIGIN_NAME", "ExternalPush");
					intent.putExtra("EXTRA_ORIGIN_EXTERNAL_PUSH_NAME", placementName + "_SecurityExternalBrowsingHistory");
					BrowsingHistoryAlertActivity.this.startActivity(intent);
					TopicTracker.track("topic-1523342615701-158", "alert_click");
				}
			});
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String placementName = intent.getStringExtra("EXTRA_PLACEMENT_NAME");
		AlertDialogs dialog = new BrowsingHistoryAlertDialog(this, placementName);
		showDialog(dialog);
		// Finishing on dismiss covers both the close button and the action button, since each of
		// them dismisses the dialog.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public final void onDismiss(DialogInterface dialog) {
				BrowsingHistoryAlertActivity.this.finish();
				BrowsingHistoryAlertActivity.this.overridePendingTransition(R.anim.a8, R.anim.a8);
			}
		});
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen ends the alert outright; it is not kept to be resumed later.
		finish();
		overridePendingTransition(R.anim.a8, R.anim.a8);
	}

	@Override
	public int getCurrentTheme() {
		// Every alert activity in this group returns the same style.
		return R.style.je;
	}
}
