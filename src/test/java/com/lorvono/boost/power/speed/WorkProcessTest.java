/*
 * Robolectric tests of background work: install handling (broadcasts, placements asked in score
 * order, the security report notification), the foreground-app watch that reacts to leaving a
 * browser for home, the shared timed-action alarm and shortcuts, the scheduled scan alarm, the
 * charging-protection notification, and the app lock's switch of the Freeze ads. Several of these
 * are shared instances that live across tests in one JVM, so tests first replace or clear them
 * (AppActionMonitorManager.instance, the placement registry, the pending notification items).
 * Input goes in through Robolectric shadows (broadcasts, usage events, alarms, the keyguard), and
 * the main looper is idled so posted work runs before results are read back.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkProcessTest {
    /** What the application's start posted to the main thread is done before each test. */
    @org.junit.Before
    public void settleStart() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // Read in each test: the test is made before the application of its run.
    private Context context;

    @org.junit.Before
    public void application() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void installedPackageIsReportedOnceAndAnUpdateIsNoInstall() {
        // Cleared so that the final check sees only this test's package.
        NotificationStore.getInstance().pendingItems.clear();
        // A fresh manager has no record of installs handled in earlier tests, so the duplicate
        // below is judged only against this test's broadcast.
        AppActionMonitorManager.instance = new AppActionMonitorManager();
        // Only the security report: the placements of an earlier test's start are dropped.
        InstallPlacementManager.getInstance().placements = new PlacementRegistry<>();
        InstallPlacementManager.getInstance().addPlacement(new SecurityReportRule());

        // A plain add and an add marked as replacing; only the first counts as an install.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")));
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")).putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        // The same install heard again from another source (flag 0) is dropped.
        AppActionMonitorManager.instance.handleInstall("com.example.app", 0);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The notification's RemoteViews are inflated into a FrameLayout so that the text can be
        // read.
        View content = shadowOf(manager).getAllNotifications().get(0).contentView.apply(context, new FrameLayout(context));
        assertEquals("1 new app installed. It may read your private data.", ((TextView) content.findViewById(R.id.ae3)).getText().toString());
        assertEquals("[com.example.app]", NotificationStore.getInstance().pendingItems.toString());
    }

    @Test
    public void theHighestScoreIsAskedFirstAndTheNextOnlyWhenItDeclines() {
        final List<String> asked = new ArrayList<>();
        // Each request records its name and accepts, except AppSecurityInspection, which declines.
        // The expected list shows AppSecurityInspection asked first and its refusal passing on to
        // PrivacyRisk, whose acceptance ends the dispatch, so SafeAppToast and Unscored are never
        // asked.
        PlacementRegistry<ActionRequest> placements = new PlacementRegistry<>();
        for (final String name : new String[]{"SafeAppToast", "AppSecurityInspection", "Unscored", "PrivacyRisk"}) {
            placements.add(new ActionRequest() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public void handleRequest(String packageName, ActionCallback callback) {
                    asked.add(name);
                    callback.onResult(!name.equals("AppSecurityInspection"));
                }
            });
        }
        placements.dispatch("com.example.app", new InstallScores());
        assertEquals("[AppSecurityInspection, PrivacyRisk]", asked.toString());
    }

    /**
     * A ResolveInfo for packageName with activity packageName + ".Main", used to make a package
     * resolve as the browser or the home app.
     */
    private static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    /** Distinct times in the last minute, in order. */
    private long eventTime = System.currentTimeMillis() - 60000;

    private void bringToFront(String packageName) {
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Each call moves one second later, so events from several calls keep their order.
        eventTime += 1000;
        shadowOf(usage).addEvent(packageName, eventTime, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Three seconds of main-looper time give the foreground watch a chance to read the event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void leavingABrowserForHomeOffersTheBrowsingHistoryAlertUnlessTheScreenIsLocked() throws Exception {
        // The watch may have started in an earlier test, whose main thread was reset after it.
        java.lang.reflect.Field poll = ForegroundAppMonitor.class.getDeclaredField("poll");
        poll.setAccessible(true);
        new android.os.Handler(Looper.getMainLooper()).post((Runnable) poll.get(ForegroundAppMonitor.InstanceHolder.getInstance()));
        // Resolving ACTION_VIEW on an http URI makes com.example.browser a browser, and resolving
        // the HOME intent makes com.example.home the home app.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), app("com.example.browser"));
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), app("com.example.home"));
        ScanRecord.setBrowsingHistoryCount(context, 4);
        OtherAppExitManager.getInstance().addHandler(new SecurityShortcut());
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // Locked first: the same browser-to-home switch must start nothing.
        shadowOf(keyguard).setKeyguardLocked(true);
        bringToFront("com.example.browser");
        bringToFront("com.example.home");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Unlocked, the same switch now starts the alert.
        shadowOf(keyguard).setKeyguardLocked(false);
        bringToFront("com.example.browser");
        bringToFront("com.example.home");
        assertEquals(BrowsingHistoryAlertActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTimedActionsShareOneAlarmThatLaunchesTheFirstThatOffersAndAShortcutOpensItsScreen() {
        android.app.AlarmManager alarms = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ActionRegistry registry = new ActionRegistry(context);
        // The process starts again: the alarm is kept, not set once more.
        new ActionRegistry(context);
        registry.register(new SecurityShortcut());
        registry.register(new BoostReminderAlarm());
        registry.register(new CleanAlarm());
        // Alarms are kept only if their saved intent has ACTION_ALARM, so alarms with other
        // actions don't affect the count.
        List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> timed = new ArrayList<>();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (ActionRegistry.ACTION_ALARM.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                timed.add(alarm);
            }
        }
        assertEquals(1, timed.size());
        assertEquals(8 * android.app.AlarmManager.INTERVAL_HOUR, timed.get(0).interval);
        // Firing the alarm and idling lets the registered actions run.
        shadowOf(alarms).fireAlarm(timed.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The browsing history alert declines with no browser left; the memory boost launches, and
        // the junk clean after it is not asked.
        assertEquals(MemoryBoostActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Registering the shortcut adds a dynamic shortcut; the last one in the list is taken as
        // the one just added.
        ShortcutRegistry.getInstance().register(new CleanShortcut());
        android.content.pm.ShortcutManager shortcuts = (android.content.pm.ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        android.content.pm.ShortcutInfo clean = shortcuts.getDynamicShortcuts().get(shortcuts.getDynamicShortcuts().size() - 1);
        assertEquals(JunkCleanActivity.class.getName(), clean.getIntent().getComponent().getClassName());
    }

    @Test
    public void theScheduledScanRunsAtItsModeAndStopsWhenOff() {
        // Mode 2 is expected to give a repeat interval of two days.
        ScheduledScanner.schedule(context, 2);
        android.app.AlarmManager alarms = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm scan = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(2 * android.app.AlarmManager.INTERVAL_DAY, scan.interval);
        // The manifest's receiver, in the work process, hears the alarm.
        shadowOf(alarms).fireAlarm(scan);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SecurityDetailActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Mode 0 turns the scan off, which isScheduled then reports.
        ScheduledScanner.schedule(context, 0);
        assertEquals(false, ScheduledScanner.isScheduled(context));
    }

    @Test
    public void theForegroundNotificationShowsWhileChargingProtectionIsOn() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Enabled before init, so init posts the one notification.
        ChargingProtectionHelper.setEnabled(context, true);
        ForegroundNotifier.init();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        ChargingProtectionHelper.setEnabled(context, false);
        // Sixty seconds of looper time are allowed for the notification to go after disabling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void theAppLockTurningOnAndOffSwitchesTheFreezeAds() {
        AppLockManager lock = AppLockManager.getInstance();
        // Off first, so turning it on below is a change that the listener hears.
        lock.setLockEnabled(false);
        lock.listener = new FreezeListener((OptimizerApplication) RuntimeEnvironment.getApplication());
        // One fill for the Freeze ad and one for the FreezeExpress ad that it shows.
        com.google.android.gms.internal.ads.zzly.handIn(2);
        lock.setLockEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AdLoaderFactory.getNativeAds("Freeze").size());
        // Turned off, the Freeze ads waiting are released.
        com.google.android.gms.internal.ads.zzly.handIn(1);
        // Another Freeze ad is preloaded with the one fill handed in, so turning the lock off has
        // an ad to release.
        AdLoaderFactory.preload("Freeze");
        shadowOf(Looper.getMainLooper()).idle();
        lock.setLockEnabled(false);
        assertEquals(0, AdLoaderFactory.getNativeAds("Freeze").size());
    }

    @Test
    public void theStartsInstallPlacementsActInScoreOrderOnTheInstallsThatTheirNamesImply() {
        // A fresh manager and an empty registry, then five placements added not in score order.
        AppActionMonitorManager.instance = new AppActionMonitorManager();
        InstallPlacementManager install = InstallPlacementManager.getInstance();
        install.placements = new PlacementRegistry<>();
        install.addPlacement(new ScanInstallPlacement());
        install.addPlacement(new AppLockInstallPlacement());
        install.addPlacement(new CleanInstallPlacement());
        install.addPlacement(new BoostInstallPlacement());
        install.addPlacement(new SecurityReportRule());
        ScanRecord.setRealTimeProtectionEnabled(context, true);
        // Each package is recorded with its flags; only com.example.game carries the game flag.
        Start.install("com.example.one", null, 0);
        Start.install("com.example.game", null, android.content.pm.ApplicationInfo.FLAG_IS_GAME);
        Start.install("com.whatsapp", null, 0);
        Start.install("com.example.two", null, 0);
        List<String> opened = new ArrayList<>();
        // For each package the install is handled, posted work runs, and the short class name of
        // the started activity, or "-" when none, is collected.
        for (String pkg : new String[]{"com.example.one", "com.example.game", "com.whatsapp", "com.example.two"}) {
            AppActionMonitorManager.instance.handleInstall(pkg, 0);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened.add(next == null ? "-" : next.getComponent().getShortClassName());
        }
        // The security inspection (100) first; shown, it waits its interval: a game goes to the game
        // boost (90), with the game added; a recommended app to the app lock (80); a plain app, whose
        // APK file is not left (70), to the security report (60), a notification.
        assertEquals(java.util.Arrays.asList(".SecurityDetailActivity", ".GameBoostActivity", ".AppLockMainActivity", "-"), opened);
        // The game boost placement also added the game package.
        assertTrue(GameBoostManager.getPackages().contains("com.example.game"));
        // The plain app reached the security report, which adds it to the pending items.
        assertTrue(NotificationStore.getInstance().pendingItems.contains("com.example.two"));
    }
}
