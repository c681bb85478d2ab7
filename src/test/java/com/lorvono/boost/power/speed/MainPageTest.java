/*
 * Robolectric tests cover the main page host: the memory pipe, the five function buttons with
 * their red dots, the side menu, and the native ad card. Pages are built from the app's own launch
 * intent, and buttons are found by their string tags. When an animation must run, the main looper
 * is advanced in 16 ms steps under a paused choreographer. Before the home ad is preloaded,
 * zzly.handIn(1) is called. After every test, handIn(0) is called and the choreographer is
 * unpaused, so neither setting carries into the next test.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bridazo.test.view.PipeView;
import com.google.android.gms.internal.ads.zzly;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    /** What the application's start posted to the main thread is done before each test. */
    @org.junit.Before
    public void settleStart() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    @After
    public void noMoreFill() {
        // Runs after each test, including a failed one, so a paused choreographer or the ad
        // setting cannot leak into the following test.
        zzly.handIn(0);
        ShadowChoreographer.setPaused(false);
    }

    /**
     * idle runs only the tasks already due and does not move the looper clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getLaunchIntentForPackage yields the MAIN action with the LAUNCHER category, so the page
     * starts as it would from the launcher, and setup() brings it to resumed.
     */
    private static MainPageHost start() {
        return Robolectric.buildActivity(MainPageHost.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()))
                .setup().get();
    }

    /**
     * The search scans only direct children, comparing name against each tag with equals so a
     * child with a null tag is passed over. If nothing matches, it throws an AssertionError naming
     * the missing tag, which fails the test.
     */
    private static View functionButton(MainPageHost page, String name) {
        ViewGroup functions = page.findViewById(R.id.main_functions);
        for (int i = 0; i < functions.getChildCount(); i++) {
            if (name.equals(functions.getChildAt(i).getTag())) {
                return functions.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void launcherShowsTheFunctionsAndFillsThePipeToTheMemoryInUse() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Shifting left by 20 multiplies by 1024 squared, turning megabytes into bytes: 1536 MB
        // available out of 4096 MB total.
        memory.availMem = 1536L << 20;
        memory.totalMem = 4096L << 20;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setMemoryInfo(memory);
        // The refresh reads the shadow values before the page is built, so the pipe starts from
        // these numbers.
        MemoryInfo.refresh();
        // With the choreographer paused, animation frames run only as the loop below advances the
        // clock.
        ShadowChoreographer.setPaused(true);
        MainPageHost page = start();
        // Five buttons, one for each tag clicked in the next test.
        assertEquals(5, ((ViewGroup) page.findViewById(R.id.main_functions)).getChildCount());
        assertEquals("Junk Clean", ((TextView) functionButton(page, "JunkClean").findViewById(R.id.main_function_title)).getText().toString());
        PipeView pipe = page.findViewById(R.id.pipe_view);
        // The loop runs 94 steps, t = 0, 16, …, 1488, advancing 1504 ms in frame-sized steps so
        // each animation frame gets its turn.
        for (int t = 0; t < 1500; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
        // 1.5 GB free of 4 GB: 37 % free, so 63 % in use, in the warning band.
        assertEquals(63, pipe.getPercent());
        assertEquals("63%", ((TextView) page.findViewById(R.id.pipe_percent_text)).getText().toString());
        // The fill animation has ended within that time, so the percent read above is final.
        assertFalse(pipe.isAnimating);
    }

    @Test
    public void functionItemsStartTheirFlowsAndHideTheirRedDots() {
        MainPageHost page = start();
        View junk = functionButton(page, "JunkClean");
        // On a fresh start the Junk Clean dot shows; opening the flow hides it.
        assertEquals(View.VISIBLE, junk.findViewById(R.id.main_function_dot).getVisibility());
        junk.performClick();
        assertEquals(JunkCleanActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, junk.findViewById(R.id.main_function_dot).getVisibility());
        functionButton(page, "CpuCooler").performClick();
        assertEquals(CpuCoolerActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        functionButton(page, "BatterySaver").performClick();
        assertEquals(BatterySaverActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        functionButton(page, "MemoryBoost").performClick();
        assertEquals(MemoryBoostActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Back from the boost, the pipe says so.
        MemoryBoostSession.recordBoost();
        // Calling onResume directly makes the pipe re-read the boost state without running a full
        // pause and resume.
        page.onResume();
        assertEquals("Boosted", ((TextView) page.findViewById(R.id.pipe_state_text)).getText().toString());
        functionButton(page, "Security").performClick();
        assertEquals(SecurityDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redDotsFollowTheRules() {
        assertTrue(RedDotRules.shouldShowJunkClean());
        // Once a real clean time is saved, the junk dot goes away and junk counts as recently
        // done.
        JunkPrefs.setRealCleanTime();
        assertFalse(RedDotRules.shouldShowJunkClean());
        assertTrue(RedDotRules.isJunkRecent());
        // Recording the dot time under PREF_KEY_BATTERY is enough to hide the battery dot.
        RedDotRules.recordRedDotTime("PREF_KEY_BATTERY");
        assertFalse(RedDotRules.shouldShowBatterySaver());
        assertFalse(RedDotRules.isSecurityRecent());
        // With true, isMatchingPrefKey accepts the security key and rejects the boost key.
        assertTrue(RedDotRules.isMatchingPrefKey(true, "PREF_KEY_SECURITY"));
        assertFalse(RedDotRules.isMatchingPrefKey(true, "PREF_KEY_BOOST"));
    }

    @Test
    public void menuListsItsFeaturesInOrderAndOpensAbout() {
        MainPageHost page = start();
        ListView menu = page.findViewById(R.id.main_menu_list);
        List<String> titles = new ArrayList<>();
        // Titles are taken from the adapter's items, so the order checked is the order the menu
        // shows.
        for (OptimizerListAdapter.ListItem item : page.menuAdapter.items) {
            titles.add(item.text);
        }
        List<String> expected = new ArrayList<>();
        for (String title : new String[]{"App Lock", "Notification Organizer", "Call Assistant", "Scan Files", "Game Boost",
                "Data Monitor", "Who Steals My Data", "Feedback", "Settings", "About"}) {
            expected.add(title);
        }
        assertEquals(expected, titles);
        // Only the first item, App Lock, is checked for a badge; clicking it clears the badge
        // before the activity starts.
        assertTrue(page.menuAdapter.items.get(0).showBadge);
        menu.performItemClick(null, 0, 2);
        assertFalse(page.menuAdapter.items.get(0).showBadge);
        assertEquals(AppLockMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        menu.performItemClick(null, titles.size() - 1, 16);
        assertEquals(AboutActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Positions are looked up by title, so these clicks follow the list order even if it
        // changes.
        menu.performItemClick(null, titles.indexOf("Game Boost"), 7);
        assertEquals(GameBoostActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        menu.performItemClick(null, titles.indexOf("Scan Files"), 10);
        // The Scan Files entry opens the security page with the scan-files extra set to true.
        assertTrue(shadowOf(page).getNextStartedActivity().getBooleanExtra(SecurityDetailActivity.EXTRA_KEY_SCAN_FILES, false));
    }

    /**
     * Idling after the HomeApp preload delivers its posted result before the page is built, so the
     * page can show the ad card at once as the first child of its container.
     */
    private static MainPageHost pageWithAd() {
        zzly.handIn(1);
        AdLoaderFactory.preload("HomeApp");
        idle();
        MainPageHost page = start();
        assertTrue(page.adController.adShown);
        assertTrue(page.adController.adContainer.getChildAt(0) instanceof AdCardView);
        return page;
    }

    @Test
    public void mainAdDismissesOnSessionEndCloseAndSwipe() {
        MainPageHost page = pageWithAd();
        NativeAd ad = page.adController.adContent;
        // setPackage limits the session-end broadcast to this app, and the idle delivers it. The
        // controller must then release the ad and drop both the content and its receiver.
        page.sendBroadcast(new Intent("hs.app.session.SESSION_END").setPackage(page.getPackageName()));
        idle();
        assertTrue(ad.released);
        assertNull(page.adController.adContent);
        assertNull(page.adController.sessionEndReceiver);

        // A new page is built for each dismissal path, because each path leaves the controller
        // without an ad.
        page = pageWithAd();
        ad = page.adController.adContent;
        page.findViewById(R.id.main_ad_close).performClick();
        assertTrue(ad.released);
        assertNull(page.adController.sessionEndReceiver);

        page = pageWithAd();
        ad = page.adController.adContent;
        View container = page.adController.adContainer;
        long now = SystemClock.uptimeMillis();
        // Each MotionEvent.obtain call takes down time, event time, action, x, y and meta state.
        // Only x changes, so the gesture is a pure horizontal drag.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 40, 10, 0));
        // A 30 px drag from x 10 to 40 leaves the ad in place, while the 80 px drag to 90 releases
        // it, so the dismiss distance lies between the two.
        assertFalse(ad.released);
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 90, 10, 0));
        assertTrue(ad.released);
    }
}
