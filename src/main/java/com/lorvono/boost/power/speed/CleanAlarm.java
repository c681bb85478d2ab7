/*
 * Recommends the junk clean under the name "Clean", opening JunkCleanActivity.
 */
package com.lorvono.boost.power.speed;

/**
 * Recommends the junk clean.
 */
public final class CleanAlarm extends FunctionRecommend {
    public CleanAlarm() {
        super("Clean", JunkCleanActivity.class, R.string.function_junk_clean);
    }
}
