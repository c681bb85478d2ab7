/*
 * Exercises the security feature under Robolectric: tests install fake apps and write APK files
 * holding the EICAR anti-virus test string, open the scan screen, then read and tap its danger and
 * safe cards, and check the alerts, promotions, report notification, update dialog and settings
 * around it. Before each test the manifest's service binders are connected through Start, the
 * ScanDatabase singleton is dropped and the shared scan result lists are emptied. Work that
 * finishes on other threads or timers is waited out with settle, which moves the main looper's
 * clock and real time forward together until a condition holds.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ihs.device.clean.security.HSSecurityInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Some state the tests read lives in static fields and singletons rather than in the application
 * object, which is why freshState and some tests reset it by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /** What the application's start posted to the main thread is done before each test. */
    @org.junit.Before
    public void settleStart() {
        // idle() runs only the tasks already due on the main looper without moving its clock, so
        // work the application's start posted runs before a test reads any state.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * In Java source the doubled backslash is one character, so the bytes written match the
     * standard test string; the tests expect the engine to name it EICAR-Test-File.
     */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshState() throws Exception {
        // Each service the manifest declares gets a binder registered here, so bindService calls
        // made during a scan connect instead of waiting forever.
        Start.connectServices();
        // The scan cache and the results are the process's; each test starts on a new device.
        Field database = ScanDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        // The lists are cleared in place, since every reader reaches them through getInstance()
        // and would otherwise keep results from the previous test.
        SecurityScanResult.getInstance().appSecurityInfoList.clear();
        SecurityScanResult.getInstance().apkSecurityInfoList.clear();
    }

    /** Runs the main thread, moving its clock a little each time, until done, for 10 s at most. */
    static void settle(BooleanSupplier done) {
        // The condition is checked before each round, so a wait that is already met does no
        // rounds; each round moves the looper 20 ms and sleeps 20 ms, so threads that post back
        // and timers on either clock both make progress, and 500 rounds × 20 ms bound it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than ending the wait early with the condition
                // still false.
                throw new AssertionError(e);
            }
        }
        // Runs whatever the last round posted, whether the loop ended on success or on the
        // 500-round limit; a timeout is only seen by the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the missing parent directories, overwrites the file with the content as US-ASCII
     * bytes and returns the same File, so a call can be passed straight to install.
     */
    private static File write(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }

    /**
     * The boolean extra chooses a scan of files (true) or of installed apps (false); the method
     * returns only once ScanRecord holds a scan time at or after the moment taken before the
     * screen was built.
     */
    private static SecurityDetailActivity scan(boolean files) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityDetailActivity.class)
                .putExtra(SecurityDetailActivity.EXTRA_KEY_SCAN_FILES, files);
        // Taken before setup so that a scan that completes within the same millisecond still
        // satisfies the >= test.
        long start = System.currentTimeMillis();
        SecurityDetailActivity screen = Robolectric.buildActivity(SecurityDetailActivity.class, intent).setup().get();
        // The screen is the session's first, whose start clears the pending flag: the scan is done
        // when it is recorded.
        settle(() -> ScanRecord.getLastScanTime(screen) >= start);
        return screen;
    }

    /**
     * Any element that is not a DangerCard is cast to SafeCard, so a list holding another type
     * fails with ClassCastException.
     */
    private static List<String> names(List<?> cards) {
        List<String> names = new ArrayList<>();
        for (Object card : cards) {
            names.add(card instanceof DangerCard ? ((DangerCard) card).getName() : ((SafeCard) card).getName());
        }
        return names;
    }

    /**
     * Registers three issue providers and their three safe-card counterparts on the shared card
     * manager.
     */
    private static void registerIssues() {
        SecurityCardManager manager = SecurityCardManager.InstanceHolder.getInstance();
        manager.register(new BrowsingHistoryIssue());
        manager.register(new ClipboardIssue());
        manager.register(new RealTimeProtectionIssue());
        manager.register(new BrowsingHistorySafeProvider());
        manager.register(new ClipboardSafeProvider());
        manager.register(new RealTimeProtectionSafeProvider());
        // The user dismissed the other feature cards, which the start's lists also name.
        SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_CHARGING_REPORT");
        SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_WIFI_SPEED_MONITOR");
    }

    @Test
    public void securityButtonScansAppsAndAnInfectedOneIsUninstalledFromItsCard() throws IOException {
        // The file starts with "PK", the signature of a zip archive, followed by the test string;
        // the clean app's file holds no test string.
        File bad = write(new File(context.getFilesDir(), "bad/base.apk"), "PK" + EICAR);
        Start.install("com.example.bad", bad.getPath());
        Start.install("com.example.good", write(new File(context.getFilesDir(), "good/base.apk"), "PK clean").getPath());
        ScanRecord.setRealTimeProtectionEnabled(context, true);
        registerIssues();

        SecurityDetailActivity screen = scan(false);

        // Only the infected package yields a danger card; real-time protection is switched on
        // above, so its card is among the safe cards instead.
        assertEquals(Arrays.asList("VirusApp"), names(screen.dangerCards));
        HSSecurityInfo found = SecurityScanResult.getInstance().appSecurityInfoList.get(0);
        assertEquals("com.example.bad", found.getPackageName());
        assertEquals("EICAR-Test-File", found.getVirusName());
        // The recorded danger count, 1, matches the one infected app.
        assertEquals(1, ScanRecord.getDangerCount(context));
        assertTrue(ScanRecord.hasScanned(context));
        assertTrue(names(screen.safeCards).containsAll(Arrays.asList("BrowsingHistory", "Clipboard", "RealTimeProtection")));

        RecyclerView list = screen.findViewById(R.id.security_cards);
        // A RecyclerView binds its children only once measured and laid out; 0 is an UNSPECIFIED
        // measure spec, and a 1080×4000 layout is tall enough for all the cards to be bound so
        // findViewById can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The click reaches the first view with this id in the list; the assertions show it asks
        // the system to delete the infected package.
        list.findViewById(R.id.akk).performClick();
        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.bad", uninstall.getDataString());

        // Back from the system's uninstall screen, the card of the removed app is gone.
        shadowOf(context.getPackageManager()).removePackage("com.example.bad");
        // onResume is called directly to rerun the screen's refresh after the package is removed:
        // the card goes and ScanRecord marks everything resolved.
        screen.onResume();
        assertTrue(screen.dangerCards.isEmpty());
        assertTrue(ScanRecord.isAllResolved(context));
    }

    @Test
    public void scanFilesFindsTheInfectedApkFirstAndItsCardDeletesIt() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        // The clean file's name sorts first and the items are passed in that order, so the
        // assertion below shows the engine puts the infected file first.
        write(new File(storage, "Download/a-clean.apk"), "PK nothing");
        File bad = write(new File(storage, "Download/z-bad.apk"), EICAR);

        List<List<HSSecurityInfo>> results = new ArrayList<>();
        List<HSSecurityInfo> items = new ArrayList<>();
        for (String name : new String[]{"Download/a-clean.apk", "Download/z-bad.apk"}) {
            items.add(new HSSecurityInfo(null, name, new File(storage, name).getPath(), false));
        }
        // The anonymous listener can add to the final list results, which settle then polls for
        // completion.
        EngineUpdater.instance.scan(items, new EngineUpdater.ScanProgressListener() {
            public void onProgress(int percent) {
            }

            public void onInfo(int index, HSSecurityInfo info) {
            }

            public void onComplete(List<HSSecurityInfo> infos) {
                results.add(infos);
            }

            public void onCancelled() {
            }
        });
        settle(() -> !results.isEmpty());
        assertEquals(bad.getPath(), results.get(0).get(0).getPath());
        // The clean file comes second with danger level 0.
        assertEquals(0, results.get(0).get(1).getDangerLevel());

        SecurityDetailActivity screen = scan(true);
        assertEquals("VirusApk", names(screen.dangerCards).get(0));
        // The scan of files has no safe cards.
        assertTrue(screen.safeCards.isEmpty());
        RecyclerView list = screen.findViewById(R.id.security_cards);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Deleting the file can finish after the click returns, so settle waits for the file to
        // disappear before the card list is checked.
        list.findViewById(R.id.ak9).performClick();
        settle(() -> !bad.exists());
        assertFalse(bad.exists());
        assertFalse(names(screen.dangerCards).contains("VirusApk"));
    }

    @Test
    public void theScanShowsTheCardsOfEveryProviderThatTheStartRegisters() {
        shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        Start.install("com.whatsapp", null);
        // The lock and the call assistant card's showings are the process's: a new device.
        AppLockManager.getInstance().setLockEnabled(false);
        CallAssistantPrefs.prefs.putLong("PREF_KEY_CALL_DANGER_ITEM_SHOWED_TIME", 0);
        SecurityDetailActivity screen = scan(false);
        assertEquals(Arrays.asList("AppLockerRecommend", "CallAssistant", "RealTimeProtection", "ChargingReport", "WiFiSpeedMonitor"), names(screen.dangerCards));
        // The call assistant's card asks for more spans than the grid has: it takes the whole row.
        RecyclerView list = screen.findViewById(R.id.security_cards);
        // Position 1 is the CallAssistant card by the order asserted above, and its span size
        // equals the grid's full row of 2.
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(1));

        AppLockUtil.setLocked("com.whatsapp", true);
        AppLockManager.getInstance().setLockEnabled(true);
        // The finally turns the lock off again even when the assertion fails, because
        // AppLockManager's state carries over to later tests.
        try {
            List<String> safe = names(SecurityCardManager.InstanceHolder.getInstance().getSafeCards(true));
            assertEquals("AppLock", safe.get(safe.size() - 1));
        } finally {
            AppLockManager.getInstance().setLockEnabled(false);
        }
    }

    @Test
    public void issueCardsFollowTheScanRecordAndAreFixedOrIgnored() {
        registerIssues();
        // A count of 4 history records and text on the clipboard make two issues present;
        // real-time protection is left off, so it is the third danger.
        ScanRecord.setBrowsingHistoryCount(context, 4);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "card 1234"));
        SecurityCardManager manager = SecurityCardManager.InstanceHolder.getInstance();
        assertEquals(Arrays.asList("BrowsingHistory", "Clipboard", "RealTimeProtection"), names(manager.getDangerCards(true)));
        assertEquals(Arrays.asList("VirusApp", "Scan"), names(manager.getSafeCards(true)));

        // Each fix must report success through this callback or the test fails.
        DangerCard.ResultCallback none = succeeded -> assertTrue(succeeded);
        new ClipboardDangerCard().fixIssue(null, none);
        new RealTimeProtectionDangerCard().fixIssue(null, none);
        assertTrue(SecurityIssueHelper.isClipboardClean());
        assertTrue(ScanRecord.isRealTimeProtectionEnabled(context));
        assertTrue(new RealTimeProtectionDangerCard().isNeeded(null));
        assertEquals(Arrays.asList("BrowsingHistory"), names(manager.getDangerCards(true)));
        // The security promotion's safe card is the real-time protection's too.
        assertEquals(Arrays.asList("VirusApp", "Scan", "RealTimeProtection", "RealTimeProtection", "Clipboard"), names(manager.getSafeCards(true)));

        // Ignoring through the card's options: its confirm dialog, then the issue stays away.
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        DangerCard card = new BrowsingHistoryDangerCard();
        RecyclerView.ViewHolder holder = card.createViewHolder(activity);
        boolean[] cancelled = {false};
        // The listener only records onCancelled, which the ignore path is expected to call.
        card.bindViewHolder(activity, holder, new DangerCard.ActionListener() {
            public void onConfirmed() {
            }

            public void onCancelled() {
                cancelled[0] = true;
            }

            public void onBeforeClick() {
            }

            public void onAfterClick() {
            }

            public void onDismissed() {
            }
        });
        // The detail text carries the count of 4 set through setBrowsingHistoryCount above.
        assertEquals("4 history records can be read by other apps", ((DangerCardHolder) holder).detailText.getText().toString());
        ((DangerCardHolder) holder).actionView.performClick();
        // The action view opens a popup, an item of that popup opens the confirm dialog, and that
        // dialog's positive button ignores the issue.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.a3w).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The dialog's result is posted to the main thread, so the looper is drained before
        // checking that the listener ran and the issue is disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(SecurityIssueHelper.isIssueEnabled("SECURITY_ISSUE_TYPE_BROWSING_HISTORY"));
        assertTrue(manager.getDangerCards(true).isEmpty());
    }

    @Test
    public void updateCheckShowsTheVersionAndItsSettingsButtonOpensTheSettings() {
        Activity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        VirusDatabaseUpdater updater = new VirusDatabaseUpdater(activity);
        updater.checkToUpdate();
        // settle waits until the updater's first dialog is a MessageDialog, meaning the check has
        // finished and its result is shown.
        settle(() -> updater.dialogs.get(0) instanceof MessageDialog);
        // The wait is over, so the updater no longer keeps it.
        assertEquals(1, updater.dialogs.size());
        MessageDialog version = (MessageDialog) updater.dialogs.get(0);
        assertEquals("Virus database version AVL stand-in 1.0",
                ((TextView) version.dialog.findViewById(android.R.id.message)).getText().toString());
        // The version dialog's negative button closes it and starts SecuritySettingsActivity from
        // the activity.
        version.dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(version.isFinished());
        assertEquals(SecuritySettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SecuritySettingsActivity settings = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
        // Notifications start enabled, and one click on that view of the settings screen turns
        // them off.
        assertTrue(NotificationSettings.isNotificationEnabled());
        settings.findViewById(R.id.abc).performClick();
        assertFalse(NotificationSettings.isNotificationEnabled());
    }

    @Test
    public void reportRuleNotifiesThePendingAppsAndTheReportListsThem() {
        SecurityReportRule rule = new SecurityReportRule();
        // Each request adds a pending app; both arrive in one notification whose content intent
        // lists them in the order they came.
        rule.handleRequest("com.example.one", handled -> { });
        rule.handleRequest("com.example.two", handled -> { });
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(17081);
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Arrays.asList("com.example.one", "com.example.two"), open.getStringArrayListExtra("EXTRA_KEY_APP_LIST"));

        // Opening the report with that notification's intent empties the pending items.
        SecurityReportActivity report = Robolectric.buildActivity(SecurityReportActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NotificationStore.getInstance().pendingItems.isEmpty());
        assertEquals("2 new apps", ((TextView) report.findViewById(R.id.ae1)).getText().toString());
        RecyclerView list = report.findViewById(R.id.ae7);
        // The first app starts open, with its one child row; a tap on the second opens it too.
        assertEquals(3, list.getAdapter().getItemCount());
        SectionAdapter<?> adapter = (SectionAdapter<?>) list.getAdapter();
        adapter.expand(2);
        assertEquals(4, list.getAdapter().getItemCount());
        adapter.collapse(0);
        assertEquals(3, list.getAdapter().getItemCount());

        // With the pending list empty, "three" is queued; once the notification switch is off,
        // "four" is answered false and not queued, leaving only "three".
        rule.handleRequest("com.example.three", handled -> { });
        PreferenceStore.getInstance(context, "optimizer_security_report").putBoolean("PREF_KEY_SETTING_NOTIFICATION_SWITCH", false);
        boolean[] answer = {true};
        rule.handleRequest("com.example.four", handled -> answer[0] = handled);
        assertFalse(answer[0]);
        assertEquals(Arrays.asList("com.example.three"), new ArrayList<>(NotificationStore.getInstance().pendingItems));
    }

    @Test
    public void alertsOpenTheMainPageOnSecurityAndCloseWithTheirDialog() {
        for (Class<? extends Activity> type : Arrays.asList(SecurityAlertActivity.class, ClipboardAlertActivity.class, BrowsingHistoryAlertActivity.class)) {
            // Each alert is opened with the placement extra set to Unlock.
            Activity alert = Robolectric.buildActivity(type, new Intent().putExtra("EXTRA_PLACEMENT_NAME", "Unlock")).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // SecurityAlertActivity's dialog has its button under a different id from the other
            // two alerts.
            dialog.findViewById(type == SecurityAlertActivity.class ? R.id.ach : R.id.h8).performClick();
            Intent main = shadowOf(alert).getNextStartedActivity();
            assertEquals(MainPageHost.class.getName(), main.getComponent().getClassName());
            assertEquals("EXTRA_VALUE_SECURITY", main.getStringExtra("EXTRA_KEY_FUNCTION_NAME_JUMP_TO"));
            // The alert's finishing is posted, so the looper is drained before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(alert.isFinishing());
        }
        // Opened without a placement, the alert's close view finishes it and starts no other
        // screen.
        Activity alert = Robolectric.buildActivity(SecurityAlertActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.kg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alert.isFinishing());
        assertNull(shadowOf(alert).getNextStartedActivity());
    }

    @Test
    public void promotionsOpenTheMainPageOrTheScan() {
        SecurityRecommendActivity recommend = Robolectric.buildActivity(SecurityRecommendActivity.class).setup().get();
        recommend.findViewById(R.id.ach).performClick();
        assertEquals("EXTRA_VALUE_SECURITY", shadowOf(recommend).getNextStartedActivity().getStringExtra("EXTRA_KEY_FUNCTION_NAME_JUMP_TO"));

        // The scan record of 2 dangers and 3 risks is what the promote screen turns into its text.
        ScanRecord.recordScan(context, 2, 3);
        SecurityPromoteActivity promote = Robolectric.buildActivity(SecurityPromoteActivity.class).setup().get();
        assertEquals("2 dangers and 3 risks found", ((TextView) promote.findViewById(R.id.l4)).getText().toString());
        // The button starts the scan screen and finishes the promotion in the same click.
        promote.findViewById(R.id.a5i).performClick();
        assertEquals(SecurityDetailActivity.class.getName(), shadowOf(promote).getNextStartedActivity().getComponent().getClassName());
        assertTrue(promote.isFinishing());
    }

    /**
     * Binds the card into a new themed activity with fixed bind parameters, checks that clicking
     * it opens the scan screen, and returns the summary text it shows.
     */
    private String summaryOf(Card card) {
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        CardHolder holder = (CardHolder) card.createViewHolder(activity);
        card.bindViewHolder(activity, new BindParams("Boost", "Main", "Boost"), holder);
        holder.card.performClick();
        assertEquals(SecurityDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return holder.summary.getText().toString();
    }

    @Test
    public void donePageCardTellsTheDaysSinceTheLastScanAndStartsOne() {
        // The summary differs once a scan has been recorded; the card made by the factory and one
        // built directly are both checked.
        assertEquals(context.getString(R.string.wz), summaryOf(new SecurityCardFactory().createCard()));
        ScanRecord.recordScan(context, 0, 0);
        assertEquals(context.getString(R.string.wy), summaryOf(new SecurityCard()));
    }

    @Test
    public void promotionShowsUntilItsLimitsOrACleanScan() {
        assertTrue(new SecurityPromoteAlert().isAvailable());
        MainPageHost page = Robolectric.buildActivity(MainPageHost.class).setup().get();
        // onContentUpdate starts the recommend screen from the page and stamps Recommend as the
        // origin on the page's own intent.
        new SecurityPromoteRecommend().onContentUpdate(page);
        assertEquals(SecurityRecommendActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Recommend", page.getIntent().getStringExtra("EXTRA_ORIGIN_NAME"));
        // Shown a moment ago: the interval holds it back.
        assertFalse(new SecurityPromoteRecommend().isAvailable());

        PreferenceStore shown = PreferenceStore.getInstance(context, "optimizer_security_promote_alert");
        // A last-shown time of 0 puts the last showing long ago, so the interval no longer blocks
        // the alert.
        shown.putLong(SecurityPromoteAlert.PREF_KEY_ALERT_LAST_SHOWN_TIME, 0);
        assertTrue(new SecurityPromoteAlert().isValidForPlacement("DoneBack"));
        // At a shown count of 3 the alert is unavailable; resetting the count to 0 lifts that
        // limit for the checks that follow.
        shown.putInt(SecurityPromoteAlert.PREF_KEY_ALERT_SHOWN_COUNT, 3);
        assertFalse(new SecurityPromoteAlert().isAvailable());
        shown.putInt(SecurityPromoteAlert.PREF_KEY_ALERT_SHOWN_COUNT, 0);
        // A scan with no dangers hides the alert, a scan with one danger brings it back, and
        // marking everything resolved hides it again.
        ScanRecord.recordScan(context, 0, 0);
        assertFalse(new SecurityPromoteAlert().isAvailable());
        ScanRecord.recordScan(context, 1, 0);
        assertTrue(new SecurityPromoteAlert().isAvailable());
        ScanRecord.setAllResolved(context, true);
        assertFalse(new SecurityPromoteAlert().isAvailable());

        // The scan content waits three days after a scan.
        boolean[] valid = {true};
        // The callback receives false right after the scans recorded above.
        new SecurityContentCreator().validate(result -> valid[0] = result);
        assertFalse(valid[0]);
    }
}
