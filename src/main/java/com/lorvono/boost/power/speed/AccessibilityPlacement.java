package com.lorvono.boost.power.speed;

/**
 * The accessibility offer on leaving the main page: the accessibility content under its own
 * placement name.
 */
public final class AccessibilityPlacement implements ContentChangeListener {
    private final AccessibilityContent content = new AccessibilityContent();

    @Override
    public String getContentType() {
        return "AccessibilityPlacement";
    }

    @Override
    public boolean isAvailable() {
        return content.isAvailable();
    }

    @Override
    public void onContentUpdate(ThemedActivity activity) {
        content.onContentUpdate(activity);
    }
}
