package com.lorvono.boost.power.speed;

/**
 * Recommends the memory boost while half of the memory or more is in use.
 */
public final class BoostContentCreator extends FunctionRecommend {
    public BoostContentCreator() {
        super("Boost", MemoryBoostActivity.class, R.string.function_memory_boost);
    }

    @Override
    boolean isNeeded() {
        return MemoryUsage.getUsedPercent() >= 50;
    }
}
