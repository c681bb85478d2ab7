/*
 * Posted ten seconds after a session start, it runs CableRefreshTask on a new minimum-priority
 * thread rather than on the posting thread.
 */
package com.lorvono.boost.power.speed;

final class DelayedStartRunnable implements Runnable {
    final SessionEventReceiver receiver;

    DelayedStartRunnable(final SessionEventReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        final Thread thread = new Thread(new CableRefreshTask());
        thread.setPriority(1);
        thread.start();
    }
}
