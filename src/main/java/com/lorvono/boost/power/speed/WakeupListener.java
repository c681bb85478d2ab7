package com.lorvono.boost.power.speed;

/**
 * After an app is removed: the junk clean of what it left ("ResidualJunk").
 */
public final class WakeupListener extends FunctionRecommend {
    public WakeupListener() {
        super("ResidualJunk", JunkCleanActivity.class, R.string.function_junk_clean);
    }
}
