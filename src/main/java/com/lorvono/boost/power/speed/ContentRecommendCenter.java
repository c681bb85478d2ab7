/*
 * Process-wide holder of the app-launch recommendation registry, reached through
 * InstanceHolder.getInstance. registerRule adds callbacks to that registry.
 */
package com.lorvono.boost.power.speed;

public final class ContentRecommendCenter {
    /**
     * The two key paths match except in the last element, Priority versus UnConditional, and both
     * end under AppLaunch.
     */
    public ContentRegistry<RecommendContentCallback> recommendRules = new ContentRegistry<>(new String[]{"Application", "ContentRecommendRule", "PlacementsB", "AppLaunch", "Priority"}, new String[]{"Application", "ContentRecommendRule", "PlacementsB", "AppLaunch", "UnConditional"});

    private ContentRecommendCenter() {
    }

    ContentRecommendCenter(byte b) {
        this();
    }

    public final void registerRule(RecommendContentCallback recommendContentCallback) {
        recommendRules.register(recommendContentCallback);
    }

    public static final class InstanceHolder {
        /**
         * Built once, when InstanceHolder is first initialized, under the JVM's
         * class-initialization locking.
         */
        private final static ContentRecommendCenter instance = new ContentRecommendCenter((byte) 0);

        public static ContentRecommendCenter getInstance() {
            return instance;
        }
    }
}
