package com.lorvono.boost.power.speed;

/**
 * The call assistant, on unless the configuration turns it off.
 */
public final class CallAssistantFeature {
    private CallAssistantFeature() {
    }

    public static boolean isEnabled() {
        return FeatureSwitch.isEnabled("CallAssistant");
    }
}
