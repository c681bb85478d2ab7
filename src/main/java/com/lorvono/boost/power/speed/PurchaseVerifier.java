package com.lorvono.boost.power.speed;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Verifies purchases with the app's verification server, one at a time, on the query thread; the
 * listener, which may be null, hears each answer on the callback handler.
 */
public final class PurchaseVerifier {
    public final AtomicBoolean verifying = new AtomicBoolean(false);
    public Handler callbackHandler;
    public Listener listener;
    public final Handler workHandler = new Handler(IabUtils.queryThread.getLooper());

    public interface Listener {
        void onVerified(VerifiedPurchase purchase, boolean valid);
    }

    void answer(final VerifiedPurchase purchase, final boolean valid) {
        verifying.set(false);
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVerified(purchase, valid);
                }
            }
        });
    }
}
