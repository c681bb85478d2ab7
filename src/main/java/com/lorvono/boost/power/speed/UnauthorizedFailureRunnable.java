package com.lorvono.boost.power.speed;

final class UnauthorizedFailureRunnable implements Runnable {
    final UnauthorizedFixClickListener outer;

    UnauthorizedFailureRunnable(UnauthorizedFixClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (this.outer.listener != null) {
            this.outer.listener.onCancelled();
        }
        // Recorded whether or not a listener is set.
        SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_APP_LOCK_UNAUTHORIZED");
    }
}
