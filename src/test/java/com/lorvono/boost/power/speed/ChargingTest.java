/*
 * Robolectric tests for charging protection and the call assistant: the idle-screen alert, report
 * cards, the flash screen, the spam-call provider, the charging result page, permission requests,
 * assistant cards, done-page routing and the per-charge report. The tests share state through the
 * protection and call-assistant flags in preferences, which many flows switch on and then check
 * through ChargingProtectionHelper. They also share system-service shadows, sticky broadcasts and
 * singletons. Screen, keyguard, process and memory state is set through shadows of the
 * application's services before a flow runs.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargingTest {
    /**
     * System services fetched from this application context are the ones whose shadows the tests
     * adjust, so their settings affect every component under test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void powerConnectedShowsTheAlertWhileThePhoneIsIdleAndItsButtonTurnsProtectionOn() {
        ChargingStatusTrigger trigger = new ChargingStatusTrigger();
        // In use: nothing shows.
        assertFalse(trigger.tryLaunch());
        // With the screen off the phone counts as idle, so tryLaunch now starts
        // ChargingAlertActivity.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
        assertTrue(trigger.tryLaunch());
        assertEquals(ChargingAlertActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ChargingAlertActivity alert = Robolectric.buildActivity(ChargingAlertActivity.class).setup().get();
        // R.id.li in the alert's dialog turns protection on, shows the toast and finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.li).performClick();
        assertTrue(ChargingProtectionHelper.isEnabled(context));
        assertEquals("Charging protection is on", ShadowToast.getTextOfLatestToast());
        assertTrue(alert.isFinishing());
        // On now, so no alert follows.
        assertFalse(trigger.tryLaunch());
    }

    @Test
    public void reportCardsTurnProtectionOnOrAreIgnored() {
        ChargingReportSecurityItem issue = new ChargingReportSecurityItem();
        ChargingReportSafeSpec safe = new ChargingReportSafeSpec();
        // The security issue is offered while protection is off; the safe spec is offered only
        // once it is on.
        assertTrue(issue.isAvailable());
        assertFalse(safe.isAvailable());
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        DangerCard card = issue.createCard();
        DangerCardHolder holder = (DangerCardHolder) card.createViewHolder(activity);
        // The flag is held in a one-element array so the anonymous listener can set it.
        boolean[] confirmed = {false};
        card.bindViewHolder(activity, holder, new DangerCard.ActionListener() {
            public void onConfirmed() {
                confirmed[0] = true;
            }

            public void onCancelled() {
            }

            public void onBeforeClick() {
            }

            public void onAfterClick() {
            }

            public void onDismissed() {
            }
        });
        // The action view opens a popup, and R.id.yh in it confirms, which is expected to turn
        // protection on and call onConfirmed.
        holder.actionView.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.yh).performClick();
        assertTrue(confirmed[0]);
        // With protection on, the card no longer needs to be shown.
        assertFalse(card.isNeeded(activity));
        // After this click the test expects isNeeded to be true again, while protection stays on,
        // as the safe spec's availability shows.
        holder.actionText.performClick();
        assertTrue(card.isNeeded(activity));
        assertTrue(safe.isAvailable());
        SafeCard safeCard = safe.createCard();
        SafeCardHolder safeHolder = (SafeCardHolder) safeCard.createViewHolder(activity);
        safeCard.bindViewHolder(activity, safeHolder);
        assertEquals("Charging protection is on", safeHolder.titleText.getText().toString());

        // Turned off again and ignored through the options, the issue stays away.
        ChargingProtectionHelper.setEnabled(context, false);
        holder.actionView.performClick();
        // R.id.a3w in the popup opens a confirming AlertDialog, and its positive button marks the
        // issue as ignored; idle runs the work that the choice posts.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.a3w).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(issue.isAvailable());
    }

    @Test
    public void flashScreenFromTheLaunchRecommendationTurnsProtectionOn() {
        // A locked keyguard is part of what makes the launcher's recommendation available here.
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        ChargingReportLauncher launcher = new ChargingReportLauncher();
        assertTrue(launcher.isAvailable());
        MainPageHost page = Robolectric.buildActivity(MainPageHost.class).setup().get();
        // The recommendation starts ChargingFlashActivity from the given page.
        launcher.onRecommend(page);
        assertEquals(ChargingFlashActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ChargingFlashActivity flash = Robolectric.buildActivity(ChargingFlashActivity.class).setup().get();
        flash.findViewById(R.id.li).performClick();
        assertTrue(ChargingProtectionHelper.isEnabled(context));
        assertTrue(flash.isFinishing());
        // Once protection is on, the launcher has nothing left to recommend.
        assertFalse(launcher.isAvailable());
    }

    @Test
    public void callAssistantProviderKeepsOneSpamRowPerNumberAndRefusesOtherPaths() {
        android.content.ContentResolver resolver = context.getContentResolver();
        // The provider's authority is the package name plus ".callassistant", and only the
        // SpamCallInfo path is served.
        android.net.Uri table = android.net.Uri.parse("content://" + context.getPackageName() + ".callassistant/SpamCallInfo");
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("tel_num", "5550100");
        row.put("is_spam", "true");
        row.put("mark_spam_count", 1);
        // Insert returns a URI whose appended id is the new row id, which is positive.
        assertTrue(android.content.ContentUris.parseId(resolver.insert(table, row)) > 0);
        row.put("mark_spam_count", 4);
        // A second insert with the same tel_num replaces the earlier row, so the query finds one
        // row holding the new count 4.
        resolver.insert(table, row);
        try (android.database.Cursor cursor = resolver.query(table, new String[]{"mark_spam_count"}, "tel_num = ?", new String[]{"5550100"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(4, cursor.getInt(0));
        }
        // Rows change only by replacing them, and only the table's path is served.
        assertEquals(-1, resolver.update(table, row, null, null));
        android.net.Uri other = android.net.Uri.parse("content://" + context.getPackageName() + ".callassistant/Other");
        // For an unknown path, insert and query both return null and delete removes 0 rows.
        assertEquals(null, resolver.insert(other, row));
        assertEquals(null, resolver.query(other, null, null, null, null));
        assertEquals(0, resolver.delete(other, null, null));
        // Deleting by number removes the single row left for it.
        assertEquals(1, resolver.delete(table, "tel_num = ?", new String[]{"5550100"}));
    }

    @Test
    public void chargingResultSaysWhatTheBackgroundAppsHoldAndClosesThem() {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A single background process, so the result page has one app to report and close.
        shadowOf(manager).setProcesses(java.util.Arrays.asList(new android.app.ActivityManager.RunningAppProcessInfo("com.example.music", 301, new String[]{"com.example.music"})));
        ChargingResultActivity result = Robolectric.buildActivity(ChargingResultActivity.class).setup().get();
        // idle lets the result page finish its scan, after which it says how much can be released
        // and marks memory as boosted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.boostView.pendingText.toString().contains("can be released"));
        assertTrue(MemoryBoostSession.isBoosted());

        android.app.ActivityManager.MemoryInfo low = new android.app.ActivityManager.MemoryInfo();
        low.lowMemory = true;
        // With lowMemory set, a new result page shows the low-memory text instead of the release
        // amount.
        shadowOf(manager).setMemoryInfo(low);
        result = Robolectric.buildActivity(ChargingResultActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Memory is low: close apps to charge faster", result.boostView.pendingText.toString());
    }

    /**
     * The order matters, because the request below is compared to this list element by element.
     */
    private static final String[] CALL_PERMISSIONS = {android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.READ_CONTACTS};

    @Test
    public void callAssistantSplashAsksForThePermissionsThenTurnsTheAssistantOn() {
        MainPageHost page = Robolectric.buildActivity(MainPageHost.class).setup().get();
        // Menu item 19 opens the splash while the assistant is off and the scan list once it is
        // on, as the second call shows.
        page.openMenuItem(19);
        assertEquals(CallAssistantSplashActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        CallAssistantSplashActivity splash = Robolectric.buildActivity(CallAssistantSplashActivity.class).setup().get();
        // R.id.li requests all three call permissions at once.
        splash.findViewById(R.id.li).performClick();
        assertEquals(java.util.Arrays.asList(CALL_PERMISSIONS), java.util.Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PERMISSIONS);
        // Request code 1, with 0 as PackageManager.PERMISSION_GRANTED for each permission, turns
        // the assistant on, shows the toast and finishes the splash.
        splash.onRequestPermissionsResult(1, CALL_PERMISSIONS, new int[]{0, 0, 0});
        assertTrue(ChargingProtectionHelper.isCallAssistantEnabled(context));
        assertEquals("Call assistant is on", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        page.openMenuItem(19);
        assertEquals(CallAssistantScanActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spamListGroupsTheKnownNumbersByDateWithTheirCounts() {
        // With the permissions already held, the list opens without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PERMISSIONS);
        android.net.Uri table = android.net.Uri.parse("content://" + context.getPackageName() + ".callassistant/SpamCallInfo");
        for (String number : new String[]{"5550101", "5550102"}) {
            android.content.ContentValues row = new android.content.ContentValues();
            row.put("tel_num", number);
            row.put("is_spam", "true");
            // The number ending in 1 gets the count 3 and the other gets 1.
            row.put("mark_spam_count", number.endsWith("1") ? 3 : 1);
            context.getContentResolver().insert(table, row);
        }
        CallAssistantScanActivity list = Robolectric.buildActivity(CallAssistantScanActivity.class).setup().get();
        // Both rows were inserted on the same day, so they fall into one dated section with two
        // children.
        assertEquals(1, list.sections.size());
        assertEquals(2, list.sections.get(0).getChildren().size());
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.call_assistant_list);
        // The RecyclerView creates its child views only after measure and layout; its 3 items are
        // the one section header plus the two numbers.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Child 0 is the header, so child 1 is the first number row.
        android.view.View first = rows.getChildAt(1);
        assertEquals("3 times", ((android.widget.TextView) first.findViewById(R.id.a5h)).getText().toString());
        assertEquals("", ((android.widget.TextView) rows.getChildAt(2).findViewById(R.id.a5h)).getText().toString());
        // R.id.air toggles the checked state of that number's entry.
        first.findViewById(R.id.air).performClick();
        assertTrue(list.sections.get(0).getChildren().get(0).checked);
    }

    @Test
    public void assistantCardsTurnTheirAssistantOn() {
        // The telephony feature is one of the conditions the provider checks before it is
        // available.
        shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        CallAssistantCardProvider provider = new CallAssistantCardProvider();
        assertTrue(provider.isAvailable());
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        DangerCard card = provider.createCard();
        DangerCardHolder holder = (DangerCardHolder) card.createViewHolder(activity);
        // A null listener is passed, since this test reads the card's state directly.
        card.bindViewHolder(activity, holder, null);
        // Without the permissions, the card goes to the spam list, which asks for them.
        holder.actionText.performClick();
        assertEquals(CallAssistantScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PERMISSIONS);
        // With the permissions held, the action text turns the assistant on rather than opening
        // the list.
        holder.actionText.performClick();
        assertTrue(card.isNeeded(activity));
        // "Fix all" turns it on too once the permissions are held.
        PreferenceStore.getInstance(context, "optimizer_charging_protection").putBoolean("PREF_KEY_CALL_ASSISTANT_ENABLED", false);
        card.fixIssue(activity, succeeded -> { });
        assertTrue(card.isNeeded(activity));

        assertFalse(new MessageAssistantCardProvider().isAvailable());
        DangerCard message = new MessageAssistantCardProvider().createCard();
        boolean[] fixed = {false};
        // The message assistant card is not offered, yet fixIssue still reports success and the
        // card counts as needed.
        message.fixIssue(activity, succeeded -> fixed[0] = succeeded);
        assertTrue(fixed[0] && message.isNeeded(activity));
    }

    @Test
    public void reportDonePageShowsTheEntranceThenTheResultCardWhoseActionTurnsProtectionOn() {
        // Screen off, which is part of what makes the report route available.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
        ChargingReportRouteSpec spec = new ChargingReportRouteSpec();
        assertTrue(spec.isAvailable());
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The router starts ChargingReportDoneActivity and passes on the done-page labels,
        // including the subtitle.
        spec.createRouter().route(from, "MemoryBoost", "Main", "Boost", "Done", "2 apps closed");
        android.content.Intent report = shadowOf(from).getNextStartedActivity();
        assertEquals(ChargingReportDoneActivity.class.getName(), report.getComponent().getClassName());
        // Shown once: the interval holds the next showing back.
        assertFalse(spec.isAvailable());

        // The page is built with the routed intent so its extras arrive, and one second of idling
        // lets its delayed results appear.
        ChargingReportDoneActivity page = Robolectric.buildActivity(ChargingReportDoneActivity.class, report).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.view.ViewGroup results = page.findViewById(R.id.lj);
        assertEquals(1, results.getChildCount());
        // The result card's action turns protection on, finishes the page and forwards to the done
        // page with the same subtitle.
        results.getChildAt(0).findViewById(R.id.result_action).performClick();
        assertTrue(ChargingProtectionHelper.isEnabled(context));
        assertTrue(page.isFinishing());
        android.content.Intent done = shadowOf(page).getNextStartedActivity();
        assertEquals(PromoteDonePageActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("2 apps closed", done.getCharSequenceExtra("EXTRA_KEY_LABEL_SUBTITLE").toString());
    }

    @Test
    public void backOnThePhoneWhileChargingTheReportShowsOncePerCharge() throws Exception {
        // The report of an earlier test's charge is forgotten: this is a new device.
        java.lang.reflect.Constructor<ChargingReportManager> fresh = ChargingReportManager.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        ChargingReportManager.instance.set(fresh.newInstance());
        UserPresentChargingTrigger trigger = new UserPresentChargingTrigger();
        android.content.Intent battery = new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 40).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100);
        // The sticky broadcast reports charging at level 40 of scale 100, and the trigger reads it
        // as the current battery state.
        context.sendStickyBroadcast(battery);
        // Protection off: nothing.
        assertFalse(trigger.triggerIfNeeded());
        ChargingProtectionHelper.setEnabled(context, true);
        boolean[] state = {false};
        // The callback receives whether the report should show for this charge.
        trigger.reportState(shouldShow -> state[0] = shouldShow);
        assertTrue(state[0]);
        assertTrue(trigger.triggerIfNeeded());
        assertEquals(ChargingResultActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // After one report in this charge, the trigger returns false.
        assertFalse(trigger.triggerIfNeeded());
    }
}
