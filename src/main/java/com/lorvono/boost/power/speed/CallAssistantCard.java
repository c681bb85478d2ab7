/*
 * Presents the call assistant as a dismissable full-width danger card and turns the feature on
 * from it. bindViewHolder fills a DangerCardHolder and wires one click listener to both the whole
 * card and its action text. The action view opens an OptionsPopup whose cancel path also marks the
 * issue as ignored. Both the click path and fixIssue send the user to CallAssistantScanActivity
 * when the device is above API 22 and phone or contact permissions are missing; otherwise they
 * enable the feature directly.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public final class CallAssistantCard implements DangerCard {

	/**
	 * Set by fixIssue after it first launches the scan activity, so a later fixIssue call on the
	 * same instance skips straight to enabling and reporting a result instead of reopening the
	 * scan screen.
	 */
	private boolean permissionRequested;
	
	@Override
	public final String getName() {
		return "CallAssistant";
	}

	@Override
	public final int getSpanSize() {
		return 3;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.ku;
	}

	@Override
	public final boolean isNeeded(ThemedActivity activity) {
		return ChargingProtectionHelper.isCallAssistantEnabled(activity);
	}

	@Override
	public final void onAttached() {

	}

	@Override
	public final boolean isDismissable() {
		return true;
	}

	@Override
	public final RecyclerView.ViewHolder createViewHolder(final ThemedActivity activity) {
		return new DangerCardHolder(LayoutInflater.from(activity).inflate(R.layout.ku, null));
	}

	@Override
	public final void bindViewHolder(final ThemedActivity activity, RecyclerView.ViewHolder dangerCardHolder, final ActionListener listener) {
		if (dangerCardHolder instanceof DangerCardHolder) {
			final DangerCardHolder holder = (DangerCardHolder) dangerCardHolder;
			holder.icon.setImageResource(R.drawable.v2);
			holder.warningIcon.setVisibility(View.INVISIBLE);
			holder.titleText.setText(R.string.e9);
			holder.summaryText.setText(R.string.ho);
			holder.summaryText.setVisibility(View.VISIBLE);
			holder.detailText.setText(R.string.a1b);
			holder.actionText.setText(R.string.v_);

			View.OnClickListener actionListener =  new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onBeforeClick();
					}
					// Runtime permissions exist only above LOLLIPOP_MR1 (API 22). If either
					// permission group is still missing, the scan screen opens instead, and
					// onAfterClick is not called on this path.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
							&& (!AccessStateChecker.isGranted(AccessStateChecker.PHONE_PERMISSIONS) || !AccessStateChecker.isGranted(AccessStateChecker.CONTACT_PERMISSIONS))) {
						Intent intent = new Intent(activity, CallAssistantScanActivity.class);
						intent.putExtra("EXTRA_FROM_SCAN_RESULT", "scanResult");
						activity.startActivity(intent);
					} else {
						if (listener != null) {
							listener.onAfterClick();
						}
						
						// setPackage limits the broadcast to receivers inside this app's own
						// package.
						Intent intent = new Intent("CALL_PERMISSION_RECEIVER_ACTION");
						intent.setPackage(AppContext.getContext().getPackageName());
						AppContext.getContext().sendBroadcast(intent);

						ChargingProtectionHelper.enableCallAssistant(activity);
						Analytics.logEvent("Security_PageIssuesDetail_DangerCards_Clicked", "Content", "Call Assistant");
					}
				}
			};

			holder.itemView.setOnClickListener(actionListener);
			holder.actionText.setOnClickListener(actionListener);
			holder.actionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new OptionsPopup(activity).show(holder.actionView, new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onConfirmed();
							}
						}
					}, new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onCancelled();
							}
							SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_CALL_ASSISTANT");
						}
					});
				}
			});
		}
	}

	@Override
	public final void fixIssue(final ThemedActivity activity, ResultCallback callback) {
		// Example: on API 23 with contacts not granted, the first call opens the scan screen and
		// returns without invoking callback; a second call falls to the else branch.
		if (!permissionRequested && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
				&& (!AccessStateChecker.isGranted(AccessStateChecker.PHONE_PERMISSIONS) || !AccessStateChecker.isGranted(AccessStateChecker.CONTACT_PERMISSIONS))) {
			Intent intent = new Intent(activity, CallAssistantScanActivity.class);
			intent.putExtra("EXTRA_FROM_SCAN_RESULT", "scanResult");
			activity.startActivity(intent);
			permissionRequested = true;
		} else {
			// Enables the feature only if the permissions are now present, but callback receives
			// true on this branch either way, even when the user declined in the scan screen.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 
					|| (AccessStateChecker.isGranted(AccessStateChecker.PHONE_PERMISSIONS) && AccessStateChecker.isGranted(AccessStateChecker.CONTACT_PERMISSIONS))) {
				ChargingProtectionHelper.enableCallAssistant(activity);
			}
			callback.onResult(true);
		}
	}

	@Override
	public final void onDetached() {

	}
}
