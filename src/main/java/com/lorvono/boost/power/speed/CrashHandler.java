/*
 * Uncaught-exception handler installed in the main process. It flushes RemoteConfigManager first,
 * ignoring any failure there, then passes the crash to the handler saved before it was installed.
 */
package com.lorvono.boost.power.speed;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    final OptimizerApplication application;

    CrashHandler(final OptimizerApplication application) {
        this.application = application;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable t) {
        try {
            RemoteConfigManager.flush(true);
        } catch (Exception ex) {
        }
        this.application.defaultExceptionHandler.uncaughtException(thread, t);
    }
}
