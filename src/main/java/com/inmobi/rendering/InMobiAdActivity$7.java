/*
 * Handles a click the same way as InMobiAdActivity$6: it calls access$3500 on the activity, then
 * k.b(), and logs a fixed message through dca.a if k.b() throws.
 */
package com.inmobi.rendering;

import android.view.View;

import com.lorvono.boost.power.speed.dca;

final class InMobiAdActivity$7 implements View.OnClickListener {
    final InMobiAdActivity activity;

    InMobiAdActivity$7(final InMobiAdActivity activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        // This call sits outside the try, so only a failure of k.b() reaches the catch below.
        InMobiAdActivity.access$3500(this.activity);
        try {
            this.activity.k.b();
        } catch (Exception ex) {
            String tag = InMobiAdActivity.g;
            new StringBuilder("Encountered unexpected error in processing close request: ").append(ex.getMessage());
            dca.a(dca.a.c, "SDK encountered unexpected error in processing close request");
        }
    }
}
