/*
 * Danger card that offers to turn on the message assistant, sharing its layout and holder with the
 * call assistant card. Tapping the card or its action text enables the feature at once, wrapped in
 * onBeforeClick and onAfterClick, with no permission check. The action view opens an OptionsPopup
 * whose cancel choice also ignores the issue type. fixIssue enables the feature the same way and
 * always reports success.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public final class MessageAssistantCard implements DangerCard {

	@Override
	public final String getName() {
		return "MessageAssistant";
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
		return ChargingProtectionHelper.isMessageAssistantEnabled(activity);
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
			holder.icon.setImageResource(R.drawable.v5);
			holder.warningIcon.setVisibility(View.INVISIBLE);
			holder.titleText.setText(R.string.a1k);
			holder.summaryText.setText(R.string.ho);
			holder.summaryText.setVisibility(View.VISIBLE);
			holder.detailText.setText(R.string.a1j);
			holder.actionText.setText(R.string.uu);

			View.OnClickListener actionListener =  new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onBeforeClick();
					}
					ChargingProtectionHelper.setMessageAssistantEnabled(activity, true);
					if (listener != null) {
						listener.onAfterClick();
					}
					Analytics.logEvent("Security_PageIssuesDetail_DangerCards_Clicked", "Content", "Message Assistant");
				}
			};

			// The same listener sits on the whole card and on the action text, so a tap on either
			// enables the feature.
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
						// Cancelling notifies the listener and then records
						// SECURITY_ISSUE_TYPE_MESSAGE_ASSISTANT as ignored through
						// SecurityIssueHelper; confirming only notifies the listener.
						@Override
						public void run() {
							if (listener != null) {
								listener.onCancelled();
							}
							SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_MESSAGE_ASSISTANT");
						}
					});
				}
			});
		}
	}

	/**
	 * Unlike the call assistant card, there is no permission step, so the result is reported
	 * synchronously.
	 */
	@Override
	public final void fixIssue(final ThemedActivity activity, ResultCallback callback) {
		ChargingProtectionHelper.setMessageAssistantEnabled(activity, true);
		callback.onResult(true);
	}

	@Override
	public final void onDetached() {

	}
}
