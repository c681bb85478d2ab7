/*
 * Robolectric tests of what the application sets up when it starts and of the settings screen. At
 * start it creates notification channels, settings sections, a crash handler and broadcast
 * receivers. A second set of receivers is registered when the process is named as the work
 * process. Further tests cover the home key hint, the charging and Wi-Fi alerts, the settings rows
 * and their dialogs, a remote config fetch on a long press, and the session kept while screens
 * run. Several checks read singletons that outlive each test's application, so they look only at
 * the newest entries or read the current value first.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** The row of the settings list (its clickable parent) that shows the text. */
    private static View settingsRow(SettingsActivity activity, String text) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.settings_list);
        // The list is measured and laid out by hand because a RecyclerView only creates its row
        // views during layout. A tall 20000 pixel height leaves room for every row to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        View view = Start.find(list, text);
        // The matching view is usually a text inside the row, so the loop climbs parents until it
        // reaches the first one with a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theMainProcessSetsUpChannelsSettingsAndTheCrashHandler() {
        OptimizerApplication app = (OptimizerApplication) RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The main process start creates exactly two notification channels.
        assertEquals(2, manager.getNotificationChannels().size());
        // The manager outlives each test's application, so the sections of the last start are the
        // last eight, in the order the start adds them.
        List<SettingsSection> sections = SettingsManager.getInstance().sections;
        List<Integer> titles = new ArrayList<>();
        // Each start adds eight sections to the shared manager, so only the last eight belong to
        // this test's start.
        for (SettingsSection section : sections.subList(sections.size() - 8, sections.size())) {
            titles.add(section.titleRes);
        }
        assertEquals(Arrays.asList(R.string.a2m, R.string.a3k, R.string.a45, R.string.g2, R.string.a2b, R.string.a29, R.string.a4y, R.string.a2l), titles);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertSame(app, OptimizerApplication.getInstance());
        List<Class<?>> receivers = new ArrayList<>();
        // Collects the class of every receiver the application registered, so the check holds
        // whatever order they were added in.
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            receivers.add(wrapper.broadcastReceiver.getClass());
        }
        assertTrue(receivers.containsAll(Arrays.<Class<?>>asList(HomeKeyReceiver.class, SessionEventReceiver.class)));
    }

    @Test
    public void aCrashIsReportedAndHandedToThePreviousHandler() {
        OptimizerApplication app = (OptimizerApplication) RuntimeEnvironment.getApplication();
        final List<Throwable> handed = new ArrayList<>();
        // Replaces the handler that the crash handler forwards to, so the test can see what is
        // handed on.
        app.defaultExceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                handed.add(e);
            }
        };
        RuntimeException crash = new RuntimeException("crash");
        // Calls the installed default handler directly instead of throwing, so the test thread
        // keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(Arrays.asList(crash), handed);
        // Handling the crash leaves the last fetch time stored in the remote config preferences.
        assertTrue(app.getSharedPreferences("optimizer_remote_config", Context.MODE_PRIVATE).contains("PREF_KEY_LAST_FETCH_TIME"));
    }

    @Test
    public void theHomeKeyHintToastsOnceAndIsRemembered() {
        Context app = RuntimeEnvironment.getApplication();
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        // Two home key broadcasts in a row: the test expects one toast and a stored flag that
        // keeps later ones from showing.
        app.sendBroadcast(home);
        app.sendBroadcast(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(PreferenceStore.getInstance(app, "optimizer_guide").getBoolean("PREF_KEY_HAVE_SHOWED_USER_LEAVE_TOAST_HINT", false));
    }

    @Test
    public void theWorkProcessRegistersItsReceivers() {
        OptimizerApplication app = (OptimizerApplication) RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Names this pid's process as package plus ":work", so calling onCreate again takes the
        // work process branch.
        shadowOf(manager).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":work", android.os.Process.myPid(), new String[0])));
        app.onCreate();
        List<Class<?>> receivers = new ArrayList<>();
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            receivers.add(wrapper.broadcastReceiver.getClass());
        }
        assertTrue(receivers.containsAll(Arrays.<Class<?>>asList(WifiStateReceiver.class, FlurryReceiver.class, ChargingReceiver.class)));
        // The charging trigger is the first listener the charging status manager holds.
        assertTrue(ChargingStatusManager.getInstance().listeners.get(0) instanceof ChargingStatusTrigger);
        // Power connected, with protection off and the phone locked: the charging alert, which
        // counts against the limits of the charging screen's promo too.
        shadowOf((android.app.KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // A sticky battery broadcast with status charging, which later receivers read as the
        // current charge state.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_CHARGING));
        List<String> started = new ArrayList<>();
        // Trace: connect while locked with protection off gives the alert. Protection goes on.
        // Connect gives nothing. The first user present gives the result screen, the second gives
        // nothing in the same charge. A new connect and user present give the result screen again.
        for (String event : new String[]{Intent.ACTION_POWER_CONNECTED, "on", Intent.ACTION_POWER_CONNECTED, Intent.ACTION_USER_PRESENT,
                Intent.ACTION_USER_PRESENT, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_USER_PRESENT}) {
            if (event.equals("on")) {
                // With protection on: no promo; back on the phone, the charging report once a charge.
                ChargingProtectionHelper.setEnabled(app, true);
                continue;
            }
            app.sendBroadcast(new Intent(event));
            shadowOf(Looper.getMainLooper()).idle();
            // Drains every activity started by this event, so none is counted again for a later
            // event.
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                started.add(next.getComponent().getShortClassName());
            }
        }
        assertEquals(Arrays.asList(".ChargingAlertActivity", ".ChargingResultActivity", ".ChargingResultActivity"), started);
        // A Wi-Fi connect with the monitor off: the speed test's alert.
        app.sendBroadcast(new Intent("android.net.wifi.STATE_CHANGE").putExtra("networkInfo", org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED)));
        // Idles so that the Wi-Fi receiver's posted work has run before the started alert is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WiFiSpeedMonitorAlertActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScanFrequencyDialogSavesAndSchedulesItsChoice() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // The row opens the scan frequency dialog; the idle lets it show before it is looked up.
        settingsRow(activity, "Scheduled scan").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.a1h).performClick();
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The choice with id a1h saves scan mode 2 and schedules the scanner.
        assertEquals(2, ScanModeStore.INSTANCE.getValue("PREF_KEY_SCAN_MODE"));
        assertTrue(ScheduledScanner.isScheduled(activity));
    }

    @Test
    public void theLanguageRowOpensItsScreenAndTheChoiceChangesTheLocale() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        settingsRow(activity, "Language").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        LanguageSettingsActivity languages = Robolectric.buildActivity(LanguageSettingsActivity.class, next).setup().get();
        // The language list is the only content child of that screen.
        ListView list = (ListView) ((android.view.ViewGroup) languages.findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 is German: both the helper's stored language and the application's locale
        // become "de".
        list.performItemClick(null, 1, 1);
        assertEquals("de", LocaleHelper.getLanguage());
        assertEquals("de", ((OptimizerApplication) RuntimeEnvironment.getApplication()).locale.getLanguage());
    }

    @Test
    public void theWifiMonitorAndChargingProtectionRowsToggleAndRateUsAsks() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // The monitor setting persists between tests, so the test reads it first and expects the
        // click to flip it.
        boolean monitorOpen = WifiSpeedMonitorPrefs.isMonitorOpen();
        settingsRow(activity, "Wi-Fi speed monitor").performClick();
        assertEquals(!monitorOpen, WifiSpeedMonitorPrefs.isMonitorOpen());

        // Starts from off so the row goes through its dialog, where the a1b choice and the
        // positive button turn protection on.
        ChargingProtectionHelper.setEnabled(activity, false);
        settingsRow(activity, "Charging protection").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.a1b).performClick();
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ChargingProtectionHelper.isEnabled(activity));

        settingsRow(activity, "Rate the app").performClick();
        // The rate row shows the download question dialog instead of leaving the app.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadQuestionDialog);
        // The notifications row opens the app's own switch, which its value shows.
        settingsRow(activity, "Notifications").performClick();
        // The notifications row opens the security settings screen.
        assertEquals(SecuritySettingsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void holdingTheHeaderForFiveSecondsFetchesTheRemoteConfig() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // Called only to lay out the list, so the header view exists for the touches below.
        settingsRow(activity, "Language");
        View header = Start.find(activity.findViewById(R.id.settings_list), "General");
        // A press that the list takes for a scroll fetches nothing.
        header.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A cancel ends the press, so five seconds later no fetch has run.
        header.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(0, ShadowToast.shownToastCount());
        // A held press: no toast after four seconds; the fifth second fetches and shows the
        // success toast.
        header.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("Fetch Remote Config Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenStartsTheSessionAndTheLastStopEndsIt() {
        Context app = RuntimeEnvironment.getApplication();
        // setup drives the screen through create, start and resume, which begins the session.
        org.robolectric.android.controller.ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RateAlertManager.getInstance().sessionStarted);
        assertTrue(SessionRecord.isActive());
        // The session id stored in the optimizer session store matches the one in the app session
        // store; their fallbacks differ, -1 and 0.
        int sessionId = PreferenceStore.getInstance(app, "optimizer_session").getInt("PREF_KEY_SESSION_ID", -1);
        assertEquals(PreferenceStore.getInstance(app, "app_session").getInt("SESSION_ID", 0), sessionId);
        // Stopping the only running screen ends the session.
        about.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SessionRecord.isActive());
    }
}
