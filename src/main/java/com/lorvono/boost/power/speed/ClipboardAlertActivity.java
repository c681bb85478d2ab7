/*
 * Shows a dialog, hosted by an otherwise empty themed activity, with a fixed clipboard warning and
 * a way into the security page. onCreate builds the inner dialog with the placement name read from
 * the intent, shows it, and finishes the activity once the dialog is dismissed; onStop finishes it
 * as well. The action button dismisses the dialog, logs analytics and tracking events labelled
 * with the placement name, and starts MainPageHost with extras that select the security function.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ClipboardAlertActivity extends ThemedActivity {

	/**
	 * Inner class so the action handler can start MainPageHost with the enclosing activity as its
	 * context.
	 */
	final class ClipboardAlertDialog extends AlertDialogs {

		/**
		 * Used only to build the analytics labels and the origin extra; a missing intent extra
		 * leaves it null, which concatenates as "null".
		 */
		private String placementName;

		public ClipboardAlertDialog(Context context, String placementName) {
			super(context);
			this.placementName = placementName;
		}

		@Override
		public final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setCanceledOnTouchOutside(false);
			setContentView(R.layout.ed);

			TextView messageTextView = (TextView) this.findViewById(R.id.nw);
			// The message colour is set here in code rather than taken from layout ed.
			messageTextView.setTextColor(Color.parseColor("#424242"));
			messageTextView.setText(AppContext.getContext().getString(R.string.m9));

			findViewById(R.id.kg).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					dismiss();
				}
			});

			((Button) this.findViewById(R.id.h8)).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Dismissing first triggers the activity's dismiss listener, so the activity
					// finishes while the main page is launched.
					dismiss();
					PlacementHelper.onContentClicked();
					Analytics.logEvent("External_Content_Clicked", "Placement_Content", placementName + "_SecurityExternalClipboard", "Placement_Content_Controller",
							placementName + "_SecurityExternalClipboard_Alert");
					Intent intent = new Intent(ClipboardAlertActivity.this, MainPageHost.class);
					// CLEAR_TOP with SINGLE_TOP reuses a running MainPageHost; NO_ANIMATION
					// suppresses its transition.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.putExtra("EXTRA_KEY_FUNCTION_NAME_JUMP_TO", "EXTRA_VALUE_SECURITY");
					intent.putExtra("EXTRA_ORIGIN_NAME", "ExternalPush");
					// The origin extras tell MainPageHost that this push led to the jump, using
					// the same suffix as the analytics label.
					intent.putExtra("EXTRA_ORIGIN_EXTERNAL_PUSH_NAME", placementName + "_SecurityExternalClipboard");
					ClipboardAlertActivity.this.startActivity(intent);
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
		AlertDialogs dialog = new ClipboardAlertDialog(this, placementName);
		showDialog(dialog);
		// The dismiss listener finishes the host, so the activity lives exactly as long as the
		// dialog.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public final void onDismiss(DialogInterface dialog) {
				ClipboardAlertActivity.this.finish();
				ClipboardAlertActivity.this.overridePendingTransition(R.anim.a8, R.anim.a8);
			}
		});
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping finishes the activity, so a hidden alert is not shown again on return.
		finish();
		overridePendingTransition(R.anim.a8, R.anim.a8);
	}

	@Override
	public int getCurrentTheme() {
		return R.style.je;
	}
}
