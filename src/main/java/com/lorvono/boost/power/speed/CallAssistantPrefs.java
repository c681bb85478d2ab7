package com.lorvono.boost.power.speed;

/**
 * The call assistant's store: how often its card has shown.
 */
public final class CallAssistantPrefs {
    public static final PreferenceStore prefs = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_call_assistant");

    private CallAssistantPrefs() {
    }
}
