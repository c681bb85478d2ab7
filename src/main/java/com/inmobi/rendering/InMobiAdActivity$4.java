package com.inmobi.rendering;

import android.view.MotionEvent;
import android.view.View;

final class InMobiAdActivity$4 implements View.OnTouchListener {
    final InMobiAdActivity activity;

    InMobiAdActivity$4(final InMobiAdActivity activity) {
        this.activity = activity;
    }

    // On release: go back in the web view history, or close the activity when there is none
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Consuming every event keeps the gesture's later events, including this release, coming
        // to this listener.
        if (motionEvent.getAction() == 1) {
            view.setBackgroundColor(-7829368);
            if (this.activity.l.canGoBack()) {
                this.activity.l.goBack();
            } else {
                // Runs only when no history remains, before finishing.
                InMobiAdActivity.access$3500(this.activity);
                this.activity.finish();
            }
        } else if (motionEvent.getAction() == 0) {
            view.setBackgroundColor(-16711681);
        }
        return true;
    }
}
