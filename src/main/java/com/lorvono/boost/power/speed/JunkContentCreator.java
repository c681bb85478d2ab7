/*
 * Recommendation entry for the junk clean screen, labelled "Junk" with the junk clean title.
 */
package com.lorvono.boost.power.speed;

/**
 * Recommends the junk clean.
 */
public final class JunkContentCreator extends FunctionRecommend {
    public JunkContentCreator() {
        super("Junk", JunkCleanActivity.class, R.string.function_junk_clean);
    }
}
