/*
 * Collects parent activity intents for up-navigation by walking the NavUtils parent chain from a
 * component.
 */
package com.lorvono.boost.power.speed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NavUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ParentIntentBuilder implements Iterable<Intent> {
    private static PlatformHelper platformHelper;

    static {
        // Chooses a helper by SDK level 16 once, when the class loads.
        if (Build.VERSION.SDK_INT >= 16) {
            platformHelper = new ParentIntentBuilder.JellyBeanHelper();
        } else {
            platformHelper = new ParentIntentBuilder.PlatformHelper();
        }

    }

    public final Context context;
    public final ArrayList<Intent> intents = new ArrayList<>();

    private ParentIntentBuilder(Context context) {
        this.context = context;
    }

    public static ParentIntentBuilder create(Context context) {
        return new ParentIntentBuilder(context);
    }

    /**
     * Each parent found is inserted at the size the list had on entry, so the chain ends up root
     * first. Example: for A with parent P1 whose parent is P2, an empty list becomes [P2, P1]. An
     * unknown component becomes an IllegalArgumentException.
     */
    public final ParentIntentBuilder addParentIntents(ComponentName componentName) {
        int insertAt = this.intents.size();
        try {
            for (Intent parent = NavUtils.getParentActivityIntent(this.context, componentName); parent != null; parent = NavUtils
                    .getParentActivityIntent(this.context, parent.getComponent())) {
                this.intents.add(insertAt, parent);
            }
            return this;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        // Iterates the live intents list, so changing the list mid-iteration fails.
        return this.intents.iterator();
    }

    public interface SupportParentProvider {
        /**
         * Return a support Intent variant that the host Activity should expose.
         *
         * @return a valid Intent that identifies the logical parent of this Activity,
         * or null if this Activity should not declare a parent activity.
         */
        public Intent getSupportParentActivityIntent();
    }

    static class PlatformHelper {
    }

    static final class JellyBeanHelper extends ParentIntentBuilder.PlatformHelper {
    }
}
