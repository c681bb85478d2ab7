/*
 * Keeps one shared manager for the Play billing service that learns what the service supports and
 * handles the purchases it reports. The constructor starts two handler threads and a worker
 * handler on the IAP thread, so every refresh and query runs there. A refresh binds the service,
 * runs up to three support checks, stores the answers in volatile flags, notifies the listener and
 * unbinds. A query fetches the inventory, sends purchases whose SKU carries the stored upload flag
 * to a verifier and consumes consumable ones, with queryInProgress stopping queries from
 * overlapping. Account changes and construction queue refreshes; start() and session-start events
 * queue queries.
 */
package com.lorvono.boost.power.speed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

public final class IabManager {
    /**
     * What values the worker handler dispatches on: 100 runs the support refresh and 200 runs the
     * inventory query.
     */
    private static final int MSG_REFRESH_STATE = 100;
    private static final int MSG_ON_QUERY = 200;

    /*package*/ volatile IInAppBillingService billingService;
    /*package*/ Handler workerHandler;
    /**
     * Read when each notification runs, not when it is scheduled.
     */
    public StateListener listener;
    /**
     * If still null at the first notification from a refresh, it becomes a handler on that
     * thread's looper, the IAP thread.
     */
    public Handler callbackHandler;
    /**
     * Written on the IAP thread and read from others, hence volatile; the refresh sets a later
     * flag true only after the earlier check passed.
     */
    volatile boolean isInAppPurchaseSupported = false;
    volatile boolean isSubscriptionsSupported = false;
    volatile boolean isSubscriptionUpdateSupported = false;
    private SetupState setupState;
    QueryState queryState;

    public interface StateListener {
        void onStateChanged(boolean isSubscriptionsSupported);
    }

    public interface QueryListener {
        void onQueryFinished(Inventory inventory);

        void onQueryFailed(int errorCode, String errorMessage);
    }

    /**
     * True when the package manager resolves at least one service for the bind intent; nothing is
     * bound, so it says nothing about what the service supports.
     */
    public static boolean isBillingServiceAvailable() {
        List<ResolveInfo> resolveInfos = AppContext.getContext().getPackageManager()
                .queryIntentServices(IabUtils.createBindIntent(), 0);
        if (resolveInfos == null || resolveInfos.isEmpty()) {
            return false;
        }
        return true;
    }

    /** Queries the owned products once the service state is known. */
    public void start() {
        // Posting keeps the query on the IAP thread; while one is still running, onQuery drops
        // this request.
        workerHandler.sendEmptyMessage(MSG_ON_QUERY);
    }

    /**
     * Calls the listener directly when already on callbackHandler's looper and posts it otherwise,
     * so it runs on that looper; a null listener gets nothing.
     */
    public void notifyStateChanged() {
        Logger.log("LibIAP", "onIAPStateChanged,isAvailable:" + isBillingServiceAvailable() + " isInAppPurchaseSupported:" + isInAppPurchaseSupported + " isSubscriptionsSupported:" + isSubscriptionsSupported + " isSubscriptionUpdateSupported:" + isSubscriptionUpdateSupported);
        callbackHandler = IabUtils.getOrCreateHandler(callbackHandler);
        if (callbackHandler.getLooper() == Looper.myLooper()) {
            if (listener != null) {
                isBillingServiceAvailable();
                listener.onStateChanged(isSubscriptionsSupported);
            }
        } else {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        isBillingServiceAvailable();
                        listener.onStateChanged(isSubscriptionsSupported);
                    }
                }
            });
        }
    }

    private EventBus.Listener sessionListener = new EventBus.Listener() {
        @Override
        public void onEvent(String s, SessionBundle hsBundle) {
            DebugLog.event("event:" + s + " hsBundle:" + hsBundle);
            workerHandler.sendEmptyMessage(MSG_ON_QUERY);
        }
    };

    private IabManager() {
        DebugLog.trace("HSIAPManager");
        // Kept in IabUtils statics, where onQuery reads iapThread's looper; each thread is started
        // first because getLooper returns null for a thread not yet started.
        IabUtils.iapThread = new HandlerThread("IAP-Thread");
        IabUtils.iapThread.start();
        IabUtils.queryThread = new HandlerThread("IAP-Query-Thread");
        IabUtils.queryThread.start();

        // Handler calls never overlap, so refreshes and query starts run one at a time; unknown
        // message codes are ignored.
        workerHandler = new Handler(IabUtils.iapThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_ON_QUERY:
                        onQuery();
                        break;
                    case MSG_REFRESH_STATE:
                        refreshInAppBillingServiceState();
                        break;
                    default:
                        break;
                }
            }
        };
        AccountManager am = AccountManager.get(AppContext.getContext());
        // Registered with workerHandler so changes arrive on the IAP thread; updateImmediately is
        // false, so current accounts trigger nothing and a refresh is queued explicitly below.
        am.addOnAccountsUpdatedListener(new OnAccountsUpdateListener() {
            @Override
            public void onAccountsUpdated(Account[] accounts) {
                Logger.log("LibIAP", "accounts:" + accounts.length);
                for (Account account : accounts) {
                    Logger.log("LibIAP", "account:" + account.name + " type:" + account.type + " " + account);
                }
                workerHandler.sendEmptyMessage(MSG_REFRESH_STATE);
            }
        }, workerHandler, false);
        workerHandler.sendEmptyMessage(MSG_REFRESH_STATE);

        // Assigned after the refresh is queued; onQuery returns early if queryState is still null.
        setupState = new SetupState();
        queryState = new QueryState();
        EventBus.addObserver("hs.app.session.SESSION_START", sessionListener);

        // First values come only from whether the bind intent resolves; the refresh writes the
        // service's own answers when its checks run.
        isInAppPurchaseSupported = isBillingServiceAvailable();
        isSubscriptionsSupported = isBillingServiceAvailable();
    }

    private void refreshInAppBillingServiceState() {
        DebugLog.trace("refreshInAppBillingServiceState");
        // A new binder each refresh; bind runs on the IAP thread, so onServiceReady is delivered
        // there and the blocking service calls stay off the main thread.
        final ServiceBinder2 newServiceBinder = new ServiceBinder2();
        newServiceBinder.bind(IabUtils.createBindIntent(), new ServiceBinder2.Callback() {
            @Override
            public void onServiceReady(IBinder value) {
                billingService = IInAppBillingService.Stub.asInterface(value);
                String packageName = AppContext.getContext().getPackageName();
                try {
                    // Check in-app billing v3 support, then subscriptions and subscription updates.
                    Logger.log("LibIAP", "Checking for in-app billing 3 support.");
                    // A check passes only when the call returns 0; a failure clears its own flag
                    // and all later ones. Example: inapp returns 0, subs returns 3, so only
                    // isInAppPurchaseSupported ends true.
                    int response = billingService.a(3, packageName, "inapp");
                    if (response == 0) {
                        isInAppPurchaseSupported = true;
                        Analytics2.logEvent("IAP_InAppPurchaseSupported", "support", "true");
                        Logger.log("LibIAP", "In-app billing version 3 supported for " + packageName);
                        response = billingService.a(3, packageName, "subs");
                        if (response == 0) {
                            // subscriptions supported
                            isSubscriptionsSupported = true;
                            Analytics2.logEvent("IAP_SubscriptionsSupported", "support", "true");

                            Logger.log("LibIAP", "Subscriptions supported.");
                            response = billingService.a(5, packageName, "subs");
                            if (response == 0) {
                                isSubscriptionUpdateSupported = true;
                                Analytics2.logEvent("IAP_SubscriptionUpdateSupported", "support", "true");
                                Logger.log("LibIAP", "Subscription re-signup AVAILABLE.");
                            } else {
                                Analytics2.logEvent("IAP_SubscriptionUpdateSupported", "support", "false");
                                isSubscriptionUpdateSupported = false;
                                Logger.log("LibIAP", "Subscription re-signup not available.");
                            }
                        } else {
                            Logger.log("LibIAP", "Subscriptions NOT AVAILABLE. Response: " + response);
                            isSubscriptionsSupported = false;
                            isSubscriptionUpdateSupported = false;

                            Analytics2.logEvent("IAP_SubscriptionsSupported", "support", "false");
                            Analytics2.logEvent("IAP_SubscriptionUpdateSupported", "support", "false");
                        }
                    } else {
                        Logger.log("LibIAP", "in-app purchases aren't supported");
                        isInAppPurchaseSupported = false;
                        isSubscriptionsSupported = false;
                        isSubscriptionUpdateSupported = false;
                        Analytics2.logEvent("IAP_InAppPurchaseSupported", "support", "false");
                        Analytics2.logEvent("IAP_SubscriptionsSupported", "support", "false");
                        Analytics2.logEvent("IAP_SubscriptionUpdateSupported", "support", "false");
                    }
                    // Reached only when no call threw; an exception skips the notification and
                    // keeps the flags already written.
                    notifyStateChanged();
                    DebugLog.info("init Finished");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Unbinding here holds the connection only for the checks, and fires
                    // onServiceLost on this thread, which clears billingService.
                    newServiceBinder.unbind();
                }
            }

            @Override
            public void onServiceLost() {
                billingService = null;
            }
        });
    }

    /**
     * The compareAndSet lets one query through until a listener callback resets the flag; state
     * pins the QueryState so the reset hits the same object. Example: a session event arriving
     * mid-query finds the flag true and returns.
     */
    void onQuery() {
        if (queryState == null) {
            return;
        }
        if (!queryState.queryInProgress.compareAndSet(false, true)) {
            return;
        }
        final QueryState state = queryState;
        InAppBillingClient client = new InAppBillingClient(IabUtils.iapThread.getLooper());
        client.queryInventory(new QueryListener() {
            @Override
            public void onQueryFinished(Inventory inventory) {
                if (inventory != null) {
                    List<Purchase> purchases = new ArrayList<Purchase>(inventory.purchases.values());
                    Logger.log("LibIAP", "onQuery Inventory Finished success, list.size:" + purchases.size());
                    for (Purchase purchase : purchases) {
                        if (purchase != null) {
                            // Purchases with the stored upload flag go to a new verifier with
                            // empty payload and timestamp 0; otherwise only SKUs listed as
                            // consumable are consumed.
                            if (PurchaseStore.isUploadedToIhs(purchase.getSku())) {
                                Logger.log("LibIAP", "verify:" + purchase);
                                PurchaseVerifier verifier = new PurchaseVerifier();
                                VerifiedPurchase verifiedPurchase = new VerifiedPurchase(purchase, "", 0L);
                                // getOrCreateHandler(null) gives a handler on the calling thread's
                                // looper when it has one, so the busy task is posted only from a
                                // thread without a looper, onto the main looper.
                                if (!verifier.verifying.compareAndSet(false, true)) {
                                    if (IabUtils.getOrCreateHandler(null).getLooper() != Looper.myLooper()) {
                                        IabUtils.getOrCreateHandler(null).post(new VerifyBusyTask(verifier, verifiedPurchase));
                                    }
                                } else {
                                    // verification runs on the verifier's own handler, without a listener
                                    verifier.callbackHandler = IabUtils.getOrCreateHandler(null);
                                    verifier.listener = null;
                                    verifier.workHandler.post(new VerifyTask(verifier, verifiedPurchase));
                                }
                            } else if (PurchaseStore.isConsumable(purchase.getSku())) {
                                Logger.log("LibIAP", "consume:" + purchase);
                                new ConsumeHelper().consume(purchase);
                            }
                        }
                    }
                    state.queryInProgress.set(false);
                }
            }

            @Override
            public void onQueryFailed(int errCode, String errMsg) {
                Logger.log("LibIAP", "onQueryFailed,errorCode:" + errCode + " errMsg:" + errMsg);
                state.queryInProgress.set(false);
            }

        });
    }

    // this is a static helper class to create the instance as singleton
    public static final class Holder {
        /**
         * Built when Holder is first initialized, on the first getInstance call; class
         * initialization runs the constructor once even with concurrent callers.
         */
        private static final IabManager INSTANCE = new IabManager();

        public static IabManager getInstance() {
            return INSTANCE;
        }
    }
}
