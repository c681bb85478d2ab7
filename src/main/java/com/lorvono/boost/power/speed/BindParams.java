package com.lorvono.boost.power.speed;

/**
 * What the done page was opened for: the function that finished and where the user came from.
 */
public final class BindParams {
    public final String moduleName;
    public final String origin;

    public BindParams(String moduleName, String origin) {
        this.moduleName = moduleName;
        this.origin = origin;
    }
}
