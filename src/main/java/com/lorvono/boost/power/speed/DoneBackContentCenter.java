/*
 * Process-wide holder of the done-back content registry, reached through
 * InstanceHolder.getInstance. registerContent stores content in that holder.
 */
package com.lorvono.boost.power.speed;

public final class DoneBackContentCenter {
    /**
     * The two key paths match except in the last element, Priority versus UnConditional, and both
     * end under DoneBackMain.
     */
    public DoneBackContentHolder<DoneBackContent> contentHolder = new DoneBackContentHolder<>(new String[]{"Application", "ContentRecommendRule", "PlacementsB", "DoneBackMain", "Priority"}, new String[]{"Application", "ContentRecommendRule", "PlacementsB", "DoneBackMain", "UnConditional"});

    private DoneBackContentCenter() {
    }

    DoneBackContentCenter(byte b) {
        this();
    }

    public final void registerContent(DoneBackContent doneBackContent) {
        contentHolder.registerContent(doneBackContent);
    }

    public static final class InstanceHolder {
        /**
         * Built once, when InstanceHolder is first initialized, under the JVM's
         * class-initialization locking.
         */
        private final static DoneBackContentCenter instance = new DoneBackContentCenter((byte) 0);

        public static DoneBackContentCenter getInstance() {
            return instance;
        }
    }
}
