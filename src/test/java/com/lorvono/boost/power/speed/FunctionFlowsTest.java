/*
 * Robolectric tests for the feature flows (junk clean, CPU cooler, battery saver and memory
 * boost), the FastBoostView result screen, the accessibility and usage-access prompts, and the
 * done page with its cards and ad routes. A flow scans and cleans on its own worker, and settle
 * keeps running the main looper until the activity shows the expected stage. Some tests pause
 * ShadowChoreographer and step the main looper in 16 ms slices so frame-driven animations advance.
 * Each test sets zzly.handIn to choose whether an ad view is expected. Registrations made with
 * FastBoostRegistry, CardManager and FullscreenAdManager stay in place after a test ends.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzly;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class FunctionFlowsTest {
    /** What the application's start posted to the main thread is done before each test. */
    @org.junit.Before
    public void settleStart() {
        // idle runs only the tasks that are due now, leaving delayed ones for the test to advance.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void noMoreFill() {
        // Both are reset after every test, so an ad setting or a paused choreographer cannot carry
        // over into the next test.
        zzly.handIn(0);
        ShadowChoreographer.setPaused(false);
    }

    /** Runs the main thread until the flow's worker has handed back its result, for 10 s at most. */
    private static void settle(FunctionFlowActivity flow, boolean scanned) {
        // The choreographer is unpaused so a flow waiting on frames can reach its next stage.
        ShadowChoreographer.setPaused(false);
        // When scanned is true, the scan is done once the action button is enabled; when it is
        // false, cleaning is done once boostView exists.
        SecurityTest.settle(() -> scanned ? flow.action.isEnabled() : flow.boostView != null);
    }

    /**
     * Parent directories are created first; the file is filled with the given number of zero bytes
     * and returned so a call can be assigned directly.
     */
    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void junkCleanFindsCachesLeftoversAndApksLeavesIgnoredOnesAndCleansTheRest() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        // Only keep and game are installed, so data under gone and old counts as residual junk,
        // while the game and keep data count as cache.
        Start.install("com.example.keep", null);
        Start.install("com.example.game", null);
        File ownCache = write(new File(context.getCacheDir(), "thumbs.tmp"), 1000);
        File gameJunk = write(new File(storage, "Android/data/com.example.game/cache/a.tmp"), 2000);
        File keptJunk = write(new File(storage, "Android/data/com.example.keep/cache/b.tmp"), 3000);
        File leftover = write(new File(storage, "Android/data/com.example.gone/files/c.dat"), 4000);
        File ignoredLeftover = write(new File(storage, "Android/data/com.example.old/files/d.dat"), 5000);
        File apk = write(new File(storage, "Download/old.apk"), 6000);
        File removedApk = write(new File(storage, "Download/removed.apk"), 7000);
        // The Cache type of keep and all residuals of old are ignored, so neither is counted or
        // removed.
        CacheJunkIgnoreItem keep = new CacheJunkIgnoreItem("com.example.keep", "Keep");
        keep.addCacheType("Cache");
        JunkPrefs.addCacheJunkIgnore(keep);
        JunkPrefs.addResidualJunkIgnore(new ResidualJunkIgnoreItem("com.example.old", "Old"));

        JunkCleanActivity flow = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        settle(flow, true);
        // The cache total is 3000: the app's own 1000 bytes plus the game's 2000, with keep's 3000
        // ignored.
        assertEquals(3000, flow.result.getCacheSize());
        // The residual total is 4000, only gone's file, because old's 5000 bytes are ignored.
        assertEquals(4000, flow.result.getResidualSize());
        assertEquals(2, flow.result.apkFiles.size());
        RecyclerView list = flow.findViewById(R.id.flow_list);
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        // Removing an APK card deletes its file.
        int removed = ((ApkCardAdapter.ApkCardItem) flow.apkItems.get(0)).name.equals("removed.apk") ? 0 : 1;
        // Removing the card deletes its file at once and leaves one APK item.
        list.findViewHolderForAdapterPosition(removed).itemView.findViewById(R.id.card_remove).performClick();
        assertFalse(removedApk.exists());
        assertEquals(1, flow.apkItems.size());

        flow.findViewById(R.id.flow_action).performClick();
        settle(flow, false);
        assertFalse(ownCache.exists());
        assertFalse(gameJunk.exists());
        assertFalse(leftover.exists());
        assertFalse(apk.exists());
        assertTrue(keptJunk.exists());
        assertTrue(ignoredLeftover.exists());
        // 3000 of cache plus 4000 of residual plus the remaining 6000-byte APK; removed.apk's 7000
        // bytes were deleted earlier and are not counted.
        assertEquals(3000 + 4000 + 6000, JunkPrefs.getLastCleanJunkSize());
        assertNotNull(flow.boostView);
    }

    @Test
    public void cpuCoolerAndBatterySaverCloseTheBackgroundAppsAndEndOnTheDonePage() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo music = new ActivityManager.RunningAppProcessInfo("com.example.music", 301, new String[]{"com.example.music"});
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 300, new String[]{context.getPackageName()});
        // The app's own process is listed as well, but only the other app is expected among the
        // closable apps.
        shadowOf(manager).setProcesses(Arrays.asList(own, music));
        for (Class<? extends BackgroundAppsActivity> type : Arrays.asList(CpuCoolerActivity.class, BatterySaverActivity.class)) {
            BackgroundAppsActivity flow = Robolectric.buildActivity(type).setup().get();
            settle(flow, true);
            assertEquals(1, flow.apps.size());
            assertTrue(((TextView) flow.findViewById(R.id.flow_summary)).getText().toString().contains("com.example.music"));
            flow.findViewById(R.id.flow_action).performClick();
            settle(flow, false);
            // With the choreographer paused, 5 s of 16 ms steps drive the result animation frame
            // by frame; R.id.a5q then ends it, and the next 400 ms let the done page start.
            ShadowChoreographer.setPaused(true);
            for (int t = 0; t < 5000; t += 16) {
                shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            }
            flow.findViewById(R.id.a5q).performClick();
            for (int t = 0; t < 400; t += 16) {
                shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            }
            Intent done = shadowOf(flow).getNextStartedActivity();
            assertEquals(PromoteDonePageActivity.class.getName(), done.getComponent().getClassName());
            assertEquals(flow.getModuleName(), done.getStringExtra("EXTRA_KEY_MODULE_NAME"));
            assertTrue(flow.isFinishing());
        }
        // The cooler and the saver each record their own time, and both mark memory as boosted.
        assertTrue(ScanHistory.getLastCoolTime() > 0);
        assertTrue(BatteryHistory.getLastSaveTime() > 0);
        assertTrue(MemoryBoostSession.isBoosted());
    }

    @Test
    public void memoryBoostClosesTheBackgroundAppsAndTheRedDotGoes() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.example.music", 301, new String[]{"com.example.music"})));
        BackgroundAppsActivity flow = Robolectric.buildActivity(MemoryBoostActivity.class).setup().get();
        settle(flow, true);
        assertTrue(((TextView) flow.findViewById(R.id.flow_summary)).getText().toString().contains("1 apps running"));
        flow.findViewById(R.id.flow_action).performClick();
        settle(flow, false);
        // idle runs the status text update posted after cleaning.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flow.boostView.pendingText.toString().startsWith("1 apps closed"));
        // A boost just done clears the memory red dot and is recorded as recent.
        assertFalse(RedDotRules.shouldShowMemoryBoost());
        assertTrue(RedDotRules.isMemoryRecent());
    }

    @Test
    public void boostViewRunsOnceAndShowsTheAdOrElseTheContentPlacement() {
        ShadowChoreographer.setPaused(true);
        // This placement supplies the content shown in the slot when no ad is used.
        FastBoostRegistry.getInstance().register(new FastBoostFactory() {
            @Override
            public FastBoostPlacement createPlacement() {
                return new FastBoostPlacement() {
                    @Override
                    public View createView(FastBoostPlacementListener listener) {
                        TextView content = new TextView(AppContext.getContext());
                        content.setText("Usage access");
                        return content;
                    }

                    @Override
                    public void stop() {
                    }

                    @Override
                    public String getContentType() {
                        return "UsageAccess";
                    }
                };
            }

            @Override
            public String getPlacementName() {
                return "UsageAccess";
            }

            @Override
            public boolean isCreatorValid() {
                return true;
            }
        });
        // With handIn 0 the slot is expected to hold the UsageAccess content; with 1 it is
        // expected to hold an AdCardView.
        for (boolean fill : new boolean[]{false, true}) {
            zzly.handIn(fill ? 1 : 0);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            FastBoostView view = new FastBoostView(host);
            host.setContentView(view);
            final int[] finished = new int[1];
            final int[] backs = new int[1];
            FastBoostView.Callback callback = new FastBoostView.Callback() {
                @Override
                public void onFinished() {
                    finished[0]++;
                }

                @Override
                public void onBackPressed() {
                    backs[0]++;
                }
            };
            view.start("Test", "Title", "Sub", callback);
            // The second start is ignored, so the title stays "Title" and the callback is not
            // replaced.
            view.start("Again", "Other", "Other", callback);
            view.setStatusText("Freed");
            for (int t = 0; t < 5000; t += 16) {
                shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            }
            assertEquals("Title", ((TextView) view.findViewById(R.id.a5o)).getText().toString());
            assertEquals("Freed", ((TextView) view.findViewById(R.id.a5n)).getText().toString());
            // One press of back is one call, not one for its down and one for its up.
            view.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            view.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            assertEquals(1, backs[0]);
            ViewGroup slot = view.findViewById(R.id.a5k);
            if (fill) {
                assertTrue(slot.getChildAt(0) instanceof AdCardView);
            } else {
                assertEquals("Usage access", ((TextView) slot.getChildAt(0)).getText().toString());
            }
            // R.id.a5q finishes the view; the callback runs exactly once.
            view.findViewById(R.id.a5q).performClick();
            for (int t = 0; t < 400; t += 16) {
                shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            }
            assertEquals(1, finished[0]);
            // stop is called before the next round builds a new view.
            view.stop();
        }
    }

    @Test
    public void accessibilityDialogCountsItsShowingAndItsButtonStartsTheGrant() {
        AccessibilityContent content = new AccessibilityContent();
        assertTrue(content.isAvailable());
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        content.onBind(activity);
        // R.id.li opens the accessibility settings and adds com.android.settings to AppLockUtil's
        // disabled packages.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.li).performClick();
        assertEquals(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(AppLockUtil.disabledPackages().contains("com.android.settings"));
        PreferenceStore counts = PreferenceStore.getInstance(context, "optimizer_accessibility_content");
        // Showing the prompt and clicking its button each add one to their stored counts.
        assertEquals(1, counts.getInt("ACCESSIBILITY_HAS_PROMOTED_COUNT", 0));
        assertEquals(1, counts.getInt("ACCESSIBILITY_CLICKED_COUNT", 0));
        // Shown within its interval: it waits.
        assertFalse(content.isAvailable());

        // Once access is reported as available, settings is taken off the disabled list and a
        // toast confirms it.
        AccessibilityMonitor.MonitorHolder.get().notifyAvailable();
        assertFalse(AppLockUtil.disabledPackages().contains("com.android.settings"));
        assertEquals("Access allowed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usageAccessContentAsksForTheGrantAndNoticesIt() {
        UsageAccessContentCreator creator = new UsageAccessContentCreator();
        android.app.AppOpsManager appOps = (android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_IGNORED leaves usage access ungranted, which makes the creator valid.
        shadowOf(appOps).setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName(), android.app.AppOpsManager.MODE_IGNORED);
        assertTrue(creator.isCreatorValid());
        FastBoostPlacement placement = creator.createPlacement();
        final String[] acted = new String[1];
        View content = placement.createView(new FastBoostPlacementListener() {
            @Override
            public String getSource() {
                return "JunkClean_FastBoost";
            }

            @Override
            public void onAction(String moduleName) {
                acted[0] = moduleName;
            }
        });
        assertEquals("Speed up the next boost", ((TextView) content.findViewById(R.id.a9f)).getText().toString());
        // R.id.a8v reports the UsageAccess module to the listener, opens the usage-access settings
        // and disables com.android.settings in AppLockUtil.
        content.findViewById(R.id.a8v).performClick();
        assertEquals("UsageAccess", acted[0]);
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(AppLockUtil.disabledPackages().contains("com.android.settings"));

        // After the mode changes to allowed, idle lets the watcher notice it, re-enable settings,
        // show the toast and make the creator invalid.
        shadowOf(appOps).setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppLockUtil.disabledPackages().contains("com.android.settings"));
        assertEquals("Access allowed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(creator.isCreatorValid());
        placement.stop();
    }

    @Test
    public void donePageListsTheRegisteredCardsInOrderAndFollowsTheHeldAdOrTheRouter() {
        // The cards are listed in the order they are registered; the thirteen registrations here
        // yield twelve items.
        for (Card card : new Card[]{new StatusCard(), new FeatureCard(), new BoostCard(), new ChargeCard(), new CleanCard(), new PowerCard(),
                new TrafficCard(), new RiskCard(), new NetworkCard(), new WifiCard(), new AppCard()}) {
            CardManager.getInstance().register(card);
        }
        CardManager.getInstance().register(new SecurityCardFactory());
        CardManager.getInstance().register(new SecurityCard());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PromoteUtil.startPromoteActivity2(from, "JunkClean", "Junk Clean", "Done", "2 MB cleaned");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PromoteDonePageActivity.class.getName(), intent.getComponent().getClassName());
        PromoteDonePageActivity done = Robolectric.buildActivity(PromoteDonePageActivity.class, intent).setup().get();
        RecyclerView cards = done.findViewById(R.id.done_cards);
        // An exact height of 10000 lays out all twelve children, so getChildAt(i) matches adapter
        // position i.
        cards.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 320, 10000);
        assertEquals(12, cards.getAdapter().getItemCount());
        String[] titles = {"Phone status", "Done", "Memory", "Charging", "Storage", "Battery health", "Data traffic", "Risks", "Network", "Wi-Fi", "Apps", "Security"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) cards.getChildAt(i).findViewById(R.id.card_title)).getText().toString());
        }
        // The summary is the module title followed by " finished".
        assertEquals("Junk Clean finished", ((TextView) cards.getChildAt(1).findViewById(R.id.card_summary)).getText().toString());
        // No battery reading; the network by the app's label.
        assertEquals("-", ((TextView) cards.getChildAt(5).findViewById(R.id.card_highlight)).getText().toString());
        assertEquals("Mobile data", ((TextView) cards.getChildAt(8).findViewById(R.id.card_summary)).getText().toString());

        // With handIn 1 and a preloaded BoostDone ad, the next start goes to the fullscreen page,
        // which holds an AdCardView.
        zzly.handIn(1);
        AdLoaderFactory.preload("BoostDone");
        shadowOf(Looper.getMainLooper()).idle();
        PromoteUtil.startPromoteActivity2(from, "CpuCooler", "CPU Cooler", "Done", "Cool");
        intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PromoteFullscreenActivity.class.getName(), intent.getComponent().getClassName());
        PromoteFullscreenActivity full = Robolectric.buildActivity(PromoteFullscreenActivity.class, intent).setup().get();
        assertTrue(((ViewGroup) full.findViewById(R.id.done_ad_container)).getChildAt(0) instanceof AdCardView);

        final String[] routed = new String[1];
        // Registrations outlive the test, so the router is available only within it.
        final boolean[] available = {true};
        // While this spec is available, startPromoteActivity2 routes through its router, which
        // records the module name instead of starting a page.
        FullscreenAdManager.getInstance().register(new ContentSpec() {
            @Override
            public String getName() {
                return "Report";
            }

            @Override
            public boolean isAvailable() {
                return available[0];
            }

            @Override
            public ContentRouter createRouter() {
                return new ContentRouter() {
                    @Override
                    public String getName() {
                        return "Report";
                    }

                    @Override
                    public void route(Activity activity, String moduleName, String origin, String toolbarTitle, CharSequence labelTitle, CharSequence labelSubtitle) {
                        routed[0] = moduleName;
                    }
                };
            }
        });
        PromoteUtil.startPromoteActivity2(from, "BatterySaver", "Battery", "Done", "Saved");
        assertEquals("BatterySaver", routed[0]);
        available[0] = false;
    }
}
