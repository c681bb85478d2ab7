/*
 * Tracks the previous foreground package. When a package from AdSupport's target list comes to the
 * front after an app other than this one, the previous package is offered to the registered exit
 * handlers. Handlers are asked one at a time, each answering through a callback. The next handler
 * is asked only after the previous one declines, and every answer is handled on the main thread.
 * The first handler that accepts performs its exit action, and the chain stops.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class OtherAppExitManager {
    /**
     * Priority per placement name passed to withPriorities; ExternalPrivateMessage at 1000 is the
     * largest.
     */
    private static Map<String, Integer> exitPriorities = new HashMap<String, Integer>() {
        {
            put("JunkExternalSpecificJunkFound", 200);
            put("AppLockExternal", 300);
            put("SecurityExternalBrowsingHistory", 100);
            put("ExternalPrivateMessage", 1000);
        }
    };
    private PriorityRegistry<AppExitHandler> handlers;
    /**
     * Null until the first change; the branch that runs handlers does not update it, so it keeps
     * the app that was left.
     */
    private String lastPackageName;

    static final class InstanceHolder {
        public static final OtherAppExitManager INSTANCE = new OtherAppExitManager();
    }

    OtherAppExitManager(byte b) {
        this();
    }

    public static OtherAppExitManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static OtherAppExitManager getSharedInstance() {
        return InstanceHolder.INSTANCE;
    }

    private OtherAppExitManager() {
        this.handlers = new PriorityRegistry<>();
        ForegroundAppMonitor.InstanceHolder.getInstance().addListener(new ForegroundAppMonitor.Listener() {
            @Override
            public final void onChanged(String packageName) {
                Logger.debug("OtherAppExitManager", "onChanged packageName = ".concat(String.valueOf(packageName)));
                // Example: with lastPackageName set to package A, which is not this app, and a
                // target package B coming to the front, the handlers run for A and lastPackageName
                // stays A. If B were not in the target list, lastPackageName would become B.
                if (OtherAppExitManager.this.lastPackageName == null || OtherAppExitManager.this.lastPackageName.equals(AppContext.getContext().getPackageName()) || !AdSupport.getTargetPackages().contains(packageName)) {
                    OtherAppExitManager.this.lastPackageName = packageName;
                } else if (!ExitPlacementGuard.isSuppressed()) {
                    // One iterator serves the whole chain, so each handler is asked at most once
                    // for this change.
                    OtherAppExitManager.this.runHandlers(OtherAppExitManager.this.handlers.withPriorities(OtherAppExitManager.exitPriorities).items.iterator(), OtherAppExitManager.this.lastPackageName);
                }
            }
        });
    }

    public final void addHandler(AppExitHandler appExitHandler) {
        this.handlers.add(appExitHandler);
    }

    // Asks each handler in turn until one accepts the exit of the given package.
    private void runHandlers(final Iterator<AppExitHandler> iterator, final String packageName) {
        // An empty or exhausted iterator ends the chain with no exit action.
        if (iterator.hasNext()) {
            final AppExitHandler appExitHandler = iterator.next();
            appExitHandler.checkAndExit(packageName, new AppExitHandler.ExitCallback() {
                @Override
                public final void onResult(final boolean shouldExit) {
                    // The answer may arrive on any thread; posting to the main looper makes both
                    // exit and the next check run there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            if (shouldExit) {
                                appExitHandler.exit();
                                return;
                            }
                            // Continues with the same iterator, so the next handler in order is
                            // asked.
                            OtherAppExitManager.this.runHandlers(iterator, packageName);
                        }
                    });
                }
            });
        }
    }
}
