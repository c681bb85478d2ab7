/*
 * Decides whether the call assistant danger card may be offered, and creates it. isAvailable is
 * not a pure check: when it answers true, it also records the current time and bumps the shown
 * counter, so each successful call counts as one display.
 */
package com.lorvono.boost.power.speed;

public final class CallAssistantCardProvider implements SecurityIssue {

	@Override
	public final String getName() {
		return "CallAssistant";
	}

	@Override
	public final boolean isAvailable() {
		// The card is shown at most once per calendar day: the start of today must be later than
		// the last stored display time, and the stored display count must be below 3.
		boolean itemShowed = TimeFormatter.getDayStart(System.currentTimeMillis()) > CallAssistantPrefs.prefs.getLong("PREF_KEY_CALL_DANGER_ITEM_SHOWED_TIME") && CallAssistantPrefs.prefs.getInt("PREF_KEY_CALL_DANGER_ITEM_SHOWED_NUM") < 3;
		boolean available = CardUtils.isSupported() && !ChargingProtectionHelper.isCallAssistantEnabled(AppContextHolder.getContext()) && itemShowed && SecurityIssueHelper.isIssueEnabled("SECURITY_ISSUE_TYPE_CALL_ASSISTANT");
        if (available) {
            CallAssistantPrefs.prefs.putLong("PREF_KEY_CALL_DANGER_ITEM_SHOWED_TIME", System.currentTimeMillis());
            int showedNum = CallAssistantPrefs.prefs.getInt("PREF_KEY_CALL_DANGER_ITEM_SHOWED_NUM") + 1;
            PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_call_assistant").putInt("PREF_KEY_CALL_DANGER_ITEM_SHOWED_NUM", showedNum);
        }
        Logger.log("securityDetail", "显示危险卡片次数为：" + CallAssistantPrefs.prefs.getInt("PREF_KEY_CALL_DANGER_ITEM_SHOWED_NUM"));
        Logger.log("securityDetail", "是否满足显示危险卡片条件：" + available);
		return available;
	}

	@Override
	public final DangerCard createCard() {
		return new CallAssistantCard();
	}
}
