/*
 * Robolectric tests for billing inventory queries and their failure paths, the rating dialog, and
 * the forecaster that reacts to a new session. serve makes the bind of the billing intent hand
 * back a chosen binder, so each query talks to a stub instead of a store. recorder turns every
 * failed query into a "code message" entry in the shared failures list, which the tests then
 * compare. Callbacks posted to the main looper run only when a test calls idle(), so each test
 * idles before it asserts.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Each entry is the error code, a space and the message, in the order the listeners failed; a
     * test clears it before reusing it for a second scenario.
     */
    private final List<String> failures = new ArrayList<>();

    /**
     * Robolectric then returns this binder, under the given component, to any bindService call
     * made with IabUtils.createBindIntent(); it must be set before queryInventory binds, or the
     * client never reaches the stub.
     */
    private void serve(IBinder binder) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                IabUtils.createBindIntent(), new ComponentName("com.android.vending", "Billing"), binder);
    }

    /**
     * Successful queries are ignored, so only failures leave a trace; for example code -3000 with
     * "Is querying" is stored as "-3000 Is querying".
     */
    private IabManager.QueryListener recorder() {
        return new IabManager.QueryListener() {
            @Override
            public void onQueryFinished(Inventory inventory) {
            }

            @Override
            public void onQueryFailed(int errorCode, String errorMessage) {
                failures.add(errorCode + " " + errorMessage);
            }
        };
    }

    @Test
    public void unpaidServiceLeavesAdsOnAndAnUnverifiedPurchaseStaysUnowned() {
        IInAppBillingService.Unpaid service = new IInAppBillingService.Unpaid("subs");
        // The one reported annual purchase carries verification_mode 0 and a signature string, and
        // the test expects it not to count as owned.
        service.reportPurchase(IapManager.ANNUAL_PRODUCT_ID, "{\"productId\":\"" + IapManager.ANNUAL_PRODUCT_ID
                + "\",\"purchaseToken\":\"t1\",\"verification_mode\":0}", "c2lnbmF0dXJl");
        serve(service);
        // The stored flag starts as true, so the false result below shows that the query overwrote
        // it rather than leaving it as it was.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "optimizer_iap").putBoolean("PREF_KEY_HAVE_PURCHASED_REMOVE_ADS_PRODUCT", true);

        new InAppBillingClient(Looper.getMainLooper()).queryInventory(new IapManager.QueryResultListener(IapManager.getInstance()));
        // This runs the connection callback and the query result that were posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(IapManager.hasPurchasedRemoveAds());
        // No connection is left bound, so the client unbinds once the query has finished.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void lostServiceAndFailedQueryReachTheListener() throws Exception {
        // Queries run on this worker's looper; the first task posted to it blocks on the latch, so
        // work posted after it waits until countDown.
        HandlerThread worker = new HandlerThread("billing-worker");
        worker.start();
        final CountDownLatch held = new CountDownLatch(1);
        new android.os.Handler(worker.getLooper()).post(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        serve(new IInAppBillingService.Unpaid("subs"));
        InAppBillingClient client = new InAppBillingClient(worker.getLooper());
        client.queryInventory(recorder());
        // The second query arrives while the first is still pending and is expected to fail at
        // once with -3000 "Is querying".
        client.queryInventory(recorder());
        shadowOf(Looper.getMainLooper()).idle();
        // The list is copied before the loop because a disconnect may change the set of bound
        // connections; losing the service is expected to fail the pending query with code 2.
        for (ServiceConnection connection : new java.util.ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections())) {
            connection.onServiceDisconnected(null);
        }
        held.countDown();
        // quitSafely lets the messages already queued run before the looper stops, and join waits
        // until they have.
        worker.quitSafely();
        worker.join();
        // Any callbacks that were posted back to the main looper run here, before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Order matters: the rejection of the second query is recorded before the failure caused
        // by losing the service.
        assertEquals("[-3000 Is querying, 2 Billing Service Unavailable]", failures.toString());

        // A binder that is no billing service fails the query.
        failures.clear();
        // A plain Binder does not implement the billing interface, so the query is expected to
        // fail with a -1002 code.
        serve(new Binder());
        new InAppBillingClient(Looper.getMainLooper()).queryInventory(recorder());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.size());
        assertTrue(failures.get(0).startsWith("-1002"));
    }

    @Test
    public void ratingDialogOpensTheMarketPageOrSendsFeedbackAndTheMenuRowSendsFeedbackToo() {
        MainPageHost page = Robolectric.buildActivity(MainPageHost.class).setup().get();
        DownloadQuestionDialog dialog = new DownloadQuestionDialog(page);
        dialog.show();
        // Just showing the dialog sets its shown flag under the promotion-feedback key.
        assertTrue(FeedbackPrefs.hasShown(FeedbackPrefs.PREF_KEY_PROMOTION_FEEDBACK_HAS_SHOWN));
        // The R.id.sl button opens the app's store page, built from its package name, and
        // dismisses the dialog.
        dialog.findViewById(R.id.sl).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + page.getPackageName(), market.getDataString());
        assertFalse(dialog.isShowing());

        dialog = new DownloadQuestionDialog(page);
        dialog.show();
        dialog.findViewById(R.id.sk).performClick();
        // This intent is started from the page activity rather than the application, so it is read
        // from the page's shadow.
        Intent email = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@support.example", email.getDataString());

        // Menu item 13 is expected to start the same kind of send-to feedback intent.
        page.openMenuItem(13);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void eachNewSessionForecastsTheRoundedMeanOfTheLastThreeSessionsDonePages() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        PreferenceStore store = PreferenceStore.getInstance(context, "Optimizer_PromoteForecaster");
        // The three stored per-session counts are 2, 3 and 4.
        store.putInt("PREF_KEY_DONE_PAGE_COUNT_1", 2);
        store.putInt("PREF_KEY_DONE_PAGE_COUNT_2", 3);
        store.putInt("PREF_KEY_DONE_PAGE_COUNT_3", 4);
        assertFalse(PromoteForecaster.getInstance().hasPendingForecast());
        // The start made the forecaster; a session starts.
        PreferenceStore.getInstance(context, "app_session").putInt("SESSION_ID", 7);
        // The session change is handled by work posted to the main looper, which runs during idle.
        shadowOf(Looper.getMainLooper()).idle();
        // The rounded mean of 2, 3 and 4 is (2 + 3 + 4) / 3 = 3.
        assertEquals(3, store.getInt("PREF_KEY_DONE_PAGE_FORECAST_COUNT", 0));
        // The counts shift down one slot: slot 2 takes slot 3's 4, and slot 3 is reset to 0 for
        // the new session.
        assertEquals(4, store.getInt("PREF_KEY_DONE_PAGE_COUNT_2", 0));
        assertEquals(0, store.getInt("PREF_KEY_DONE_PAGE_COUNT_3", -1));
        assertTrue(PromoteForecaster.getInstance().hasPendingForecast());
    }
}
