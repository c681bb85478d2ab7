package com.lorvono.boost.power.speed;

/**
 * What the done page was opened for: the function that finished, where the user came from, and
 * the function's label that the page shows as its title.
 */
public final class BindParams {
    public final String moduleName;
    public final String origin;
    public final CharSequence label;

    public BindParams(String moduleName, String origin, CharSequence label) {
        this.moduleName = moduleName;
        this.origin = origin;
        this.label = label;
    }
}
