/*
 * Robolectric tests check which dialog appears at each placement: on app launch, after returning
 * from a done page, on the done page itself, for the rating request, and when leaving the main
 * page. Before each test, the recommend preferences are cleared and the main-back session flag is
 * reset, so every case starts from empty preferences and an inactive session. dialogTitle reads
 * the title of the latest dialog from the appcompat alert layout and fails unless that dialog is
 * showing.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlacementsTest {
    private Context context;

    @Before
    public void settleStart() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        // commit() writes synchronously, so the clear is done before the test builds any page.
        context.getSharedPreferences("optimizer_function_recommend", Context.MODE_PRIVATE).edit().clear().commit();
        MainBackLauncherManager.InstanceHolder.getInstance().sessionActive = false;
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // appcompat alert dialogs put their title in alertTitle, so the lookup depends on the
        // dialogs using that layout.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void theAppLaunchOffersTheScanWhenTheLastIsMoreThanADayOld() {
        ScanRecord.recordScan(context, 0, 0);
        // 2 × 86400000 ms is two days, so the last scan is more than a day old and the launch
        // offers the Security scan.
        context.getSharedPreferences("optimizer_security_scan", Context.MODE_PRIVATE).edit()
                .putLong("PREF_KEY_LAST_SCAN_TIME", System.currentTimeMillis() - 2 * 86400000L).commit();
        Robolectric.buildActivity(MainPageHost.class).setup();
        assertEquals("Security", dialogTitle());
    }

    @Test
    public void backFromADonePageOffersTheHighestPriorityOtherFunction() {
        // The static field is set before the page is built, so the page sees it as coming back
        // from the MemoryBoost done page.
        MainPageHost.doneBackModule = "MemoryBoost";
        Robolectric.buildActivity(MainPageHost.class).setup();
        // Boost is left out after its own done page; Clean comes next.
        assertEquals("Junk Clean", dialogTitle());
    }

    @Test
    public void theDonePageRecommendsAFunctionOtherThanItsOwn() {
        // Scanned today: the security content waits; the boost (8) is the page's own function.
        ScanRecord.recordScan(context, 0, 0);
        Robolectric.buildActivity(PromoteDonePageActivity.class, new android.content.Intent(context, PromoteDonePageActivity.class)
                .putExtra("EXTRA_KEY_MODULE_NAME", "MemoryBoost")).setup();
        assertEquals("Junk Clean", dialogTitle());
    }

    @Test
    public void aSessionsMainPageAsksForARatingOnce() {
        ScanRecord.recordScan(context, 0, 0);
        // shouldShow is forced true so the first resume shows the rating dialog.
        RateAlertManager.getInstance().getItem("RateAlert").shouldShow = true;
        ActivityController<MainPageHost> page = Robolectric.buildActivity(MainPageHost.class).setup();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof DownloadQuestionDialog);
        rating.dismiss();
        RateAlertManager.getInstance().getItem("RateAlert").shouldShow = true;
        // Even with shouldShow set again, a second resume in the same session shows nothing new,
        // and the latest dialog stays the dismissed one.
        page.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingTheMainPageOffersTheMainBackContentOnceASession() {
        ActivityController<MainPageHost> page = Robolectric.buildActivity(MainPageHost.class).setup();
        // The first back press shows the main-back dialog instead of finishing; the second
        // finishes the page.
        page.get().onBackPressed();
        assertFalse(page.get().isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
    }
}
