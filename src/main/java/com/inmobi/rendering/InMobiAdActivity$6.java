/*
 * Handles a click by calling InMobiAdActivity.access$3500 with the owning activity and then k.b()
 * on it. Any exception from k.b() is caught and reported through dca.a with a fixed message.
 */
package com.inmobi.rendering;

import android.view.View;

import com.lorvono.boost.power.speed.dca;

final class InMobiAdActivity$6 implements View.OnClickListener {
    final InMobiAdActivity activity;

    InMobiAdActivity$6(final InMobiAdActivity activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        InMobiAdActivity.access$3500(this.activity);
        // access$3500 runs before this try block, so an exception it throws is not caught here and
        // leaves onClick.
        try {
            this.activity.k.b();
        } catch (Exception ex) {
            String tag = InMobiAdActivity.g;
            new StringBuilder("Encountered unexpected error in processing close request: ").append(ex.getMessage());
            dca.a(dca.a.c, "SDK encountered unexpected error in processing close request");
        }
    }
}
