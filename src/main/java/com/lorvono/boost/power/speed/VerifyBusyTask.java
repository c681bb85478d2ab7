package com.lorvono.boost.power.speed;

/**
 * Tells the verifier's listener that a purchase was not verified because another verification was
 * running.
 */
final class VerifyBusyTask implements Runnable {
    final PurchaseVerifier verifier;
    final VerifiedPurchase purchase;

    VerifyBusyTask(PurchaseVerifier verifier, VerifiedPurchase purchase) {
        this.verifier = verifier;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        if (verifier.listener != null) {
            verifier.listener.onVerified(purchase, false);
        }
    }
}
