package com.lorvono.boost.power.speed;

/**
 * InventoryNotifier signals query success by passing the inventory to the query listener.
 */
final class InventoryNotifier implements Runnable {
    final InAppBillingClient client;
    final Inventory inventory;

    InventoryNotifier(InAppBillingClient client, Inventory inventory) {
        this.client = client;
        this.inventory = inventory;
    }

    @Override
    public final void run() {
        if (this.client.listener != null) {
            this.client.listener.onQueryFinished(this.inventory);
        }
    }
}
