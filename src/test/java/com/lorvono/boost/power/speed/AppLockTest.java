/*
 * Robolectric tests that drive the app lock feature through its screens and cards: the recommend
 * and failed cards from their providers, the main lock screen that sets a password and picks apps,
 * the unlock prompt raised when a locked app reaches the front, and the permission prompts for
 * usage access and accessibility. Much of the state sits in process-wide singletons and stored
 * preferences, such as the lock manager, the lock policy, the foreground monitor and the usage
 * access watch. So some tests reset or re-arm these by reflection, and the After hook stops the
 * watch. Usage access is granted or withheld through the shadowed AppOpsManager. The main looper
 * is idled by hand so posted callbacks have run before each assertion.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /**
     * Read when each test instance is built, so it is the application Robolectric set up for that
     * test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The usage access watch is the process's; a flow that got no grant leaves it on. */
    @After
    public void stopWatching() {
        // JUnit runs this after every test, including one that fails midway, so a watch left
        // running cannot reach the next test.
        UsageAccessHelper.stop();
    }

    /**
     * Grants or withholds usage access by setting the usage stats app op for this app's own uid
     * and package. A grant is MODE_ALLOWED and a denial is MODE_IGNORED.
     */
    private void setUsageAccess(boolean granted) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        // Idles so that any callbacks posted in answer to the mode change have run before the
        // caller asserts.
        idle();
    }

    /** The card's answers, in order. */
    private static final class Heard implements DangerCard.ActionListener {
        final List<String> events = new ArrayList<>();

        public void onConfirmed() {
            events.add("confirmed");
        }

        public void onCancelled() {
            events.add("cancelled");
        }

        public void onBeforeClick() {
            events.add("before");
        }

        public void onAfterClick() {
            events.add("after");
        }

        public void onDismissed() {
            events.add("dismissed");
        }
    }

    /**
     * Runs the tasks now due on the paused main looper; delayed tasks whose time has not come stay
     * queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recommendCardLocksTheRecommendedAppsAndGoesOnceThePasswordIsSet() {
        // One installed package, which the recommendation picks up: the detail text below counts
        // exactly 1 app.
        Start.install("com.whatsapp", null);
        AppLockCardProvider provider = new AppLockCardProvider();
        assertTrue(provider.isAvailable());
        DangerCard card = provider.createCard();
        assertEquals("AppLockerRecommend", card.getName());
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        DangerCardHolder holder = (DangerCardHolder) card.createViewHolder(activity);
        card.bindViewHolder(activity, holder, new Heard());
        assertEquals("Lock 1 private apps so only you can open them", holder.detailText.getText().toString());

        // The click turns the lock on, locks the recommended package and opens the main lock
        // screen.
        holder.itemView.performClick();
        assertTrue(AppLockManager.getInstance().lockEnabled.get());
        assertTrue(AppLockUtil.getLockedPackages().contains("com.whatsapp"));
        assertEquals(AppLockMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The card stays hidden while no password exists; setting one makes it needed, and fixing
        // it then reports success at once.
        assertFalse(card.isNeeded(activity));
        AppLockUtil.setPassword("1234");
        assertTrue(card.isNeeded(activity));
        boolean[] removed = {false};
        card.fixIssue(activity, succeeded -> removed[0] = succeeded);
        assertTrue(removed[0]);

        // Not acted on yet: fixing asks first, and "not now" lets the card go.
        AppLockRecommendCard fresh = new AppLockRecommendCard();
        boolean[] dismissed = {false};
        fresh.fixIssue(activity, succeeded -> dismissed[0] = succeeded);
        // The dismissing button of the asking dialog also passes true, so the caller drops the
        // card either way.
        ShadowDialog.getLatestDialog().findViewById(R.id.ak0).performClick();
        assertTrue(dismissed[0]);
    }

    @Test
    public void aLockedAppComingToTheFrontAsksForThePasswordUntilAnotherAppComesToTheFront() throws Exception {
        // The manager of an earlier test watches that test's preferences: this process makes its own.
        java.lang.reflect.Field manager = AppLockManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        // Nulling the static field makes getInstance below build a new manager bound to this
        // test's preferences.
        manager.set(null, null);
        setUsageAccess(true);
        AppLockUtil.setPassword("1234");
        AppLockUtil.setLocked("com.example.chat", true);
        AppLockManager.getInstance().setLockEnabled(true);
        // Builds the policy singleton before any app moves to the front, so it is in place for the
        // first change.
        AppLockPolicy.getInstance();
        // The watch may have started in an earlier test, whose main thread was reset after it.
        java.lang.reflect.Field poll = ForegroundAppMonitor.class.getDeclaredField("poll");
        poll.setAccessible(true);
        // Posts the monitor's own poll runnable on this test's main looper, so polling runs again
        // under the current clock.
        new android.os.Handler(Looper.getMainLooper()).post((Runnable) poll.get(ForegroundAppMonitor.InstanceHolder.getInstance()));
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Expected trace: other opens freely; chat prompts; chat still in front after unlocking
        // does not prompt again; other opens freely and ends chat's pass; chat prompts again.
        String[] fronts = {"com.example.other", "com.example.chat", "com.example.chat", "com.example.other", "com.example.chat"};
        List<String> unlockScreens = new ArrayList<>();
        for (String front : fronts) {
            Start.moveToForeground(front);
            // Moves the clock three seconds so the delayed polls that fall due in that time run
            // and see the new front app.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            Intent started = shadowOf(app).getNextStartedActivity();
            // A dash marks a step where no unlock screen was started.
            unlockScreens.add(started == null ? "-" : started.getStringExtra(AppLockUnlockActivity.EXTRA_PACKAGE_NAME));
            if (started != null) {
                AppLockUnlockActivity prompt = Robolectric.buildActivity(AppLockUnlockActivity.class, started).setup().get();
                ((EditText) prompt.findViewById(R.id.app_lock_password)).setText("0000");
                prompt.findViewById(R.id.app_lock_ok).performClick();
                assertFalse(prompt.isFinishing());
                ((EditText) prompt.findViewById(R.id.app_lock_password)).setText("1234");
                prompt.findViewById(R.id.app_lock_ok).performClick();
                assertTrue(prompt.isFinishing());
            }
        }
        // An app not chosen opens freely; the chosen one, let through, is asked for again once it has left.
        assertEquals(Arrays.asList("-", "com.example.chat", "-", "-", "com.example.chat"), unlockScreens);
        // The other process turns the lock off: this one follows its preference.
        PreferenceStore.getInstance(context, "optimizer_app_lock").putBoolean("PREF_KEY_LOCK_ENABLED", false);
        // Idles so that the preference listener has run before the manager's flag is checked.
        idle();
        assertFalse(AppLockManager.getInstance().lockEnabled.get());
    }

    @Test
    public void unauthorizedCardAsksForUsageAccessOrIsGivenUpOrIgnored() {
        // Without usage access, the provider offers the failed card, whose holder type the cast
        // below expects.
        setUsageAccess(false);
        AppLockUtil.setPassword("1234");
        AppLockUtil.setLocked("com.example.chat", true);
        AppLockManager.getInstance().setLockEnabled(true);
        AppLockCardProvider provider = new AppLockCardProvider();
        assertTrue(provider.isAvailable());
        DangerCard card = provider.createCard();
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        AppLockFailedViewHolder holder = (AppLockFailedViewHolder) card.createViewHolder(activity);
        Heard heard = new Heard();
        card.bindViewHolder(activity, holder, heard);

        // The title click opens the system usage access settings, and the card stays needed since
        // access is still missing.
        holder.titleView.performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(card.isNeeded(activity));

        // The action button opens a popup twice: first for one choice, then for the give-up
        // choice, which asks again in an alert dialog.
        holder.actionButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.yh).performClick();
        holder.actionButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.a3w).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idles so that the work posted by giving up has run before availability is checked again.
        idle();
        assertFalse(provider.isAvailable());

        holder.detailView.performClick();
        // Giving up leaves no trace of the lock: it is off, the password is cleared and no app
        // stays locked.
        assertEquals("[before, confirmed, cancelled, before, dismissed]", heard.events.toString());
        assertFalse(AppLockManager.getInstance().lockEnabled.get());
        assertFalse(AppLockUtil.hasPassword());
        assertEquals(0, AppLockUtil.getLockedAppCount());
    }

    @Test
    public void appLockScreenSetsThePasswordLocksTheChosenAppsAndAsksForItNextTime() {
        Start.install("com.example.chat", null);
        AppLockMainActivity screen = Robolectric.buildActivity(AppLockMainActivity.class).setup().get();
        ListView apps = screen.findViewById(R.id.app_lock_apps);
        // The index in the screen's package list serves as both the item position and its id.
        int chat = screen.packages.indexOf("com.example.chat");
        apps.performItemClick(null, chat, chat);
        ((EditText) screen.findViewById(R.id.app_lock_password)).setText("1234");
        // Saving with a chosen app shows the success dialog and updates the status line to the
        // count of locked apps.
        screen.findViewById(R.id.app_lock_password_save).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppLockSuccessDialog);
        assertEquals("Your app are locked now", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pb)).getText().toString());
        assertEquals("1 app is locked", ((TextView) screen.findViewById(R.id.app_lock_status)).getText().toString());

        // With usage access the lock works, and the safe card counts the locked apps.
        setUsageAccess(true);
        AppLockSafeCardProvider safe = new AppLockSafeCardProvider();
        assertTrue(safe.isAvailable());
        SafeCard card = safe.createCard();
        RecyclerView.ViewHolder holder = card.createViewHolder(screen);
        card.bindViewHolder(screen, holder);
        // The safe card's summary uses the same count text as the lock screen's status line.
        assertEquals("1 app is locked", ((SafeCardHolder) holder).summaryText.getText().toString());

        // Opened again, the screen asks for the password; giving up closes it.
        AppLockMainActivity again = Robolectric.buildActivity(AppLockMainActivity.class).setup().get();
        Intent unlock;
        do {
            // Skips what the lock turning on started, by earlier cards that wait for it.
            unlock = shadowOf(again).getNextStartedActivityForResult().intent;
        } while (!unlock.getComponent().getClassName().equals(AppLockUnlockActivity.class.getName()));
        // The prompt is built from the intent the reopened screen started for a result.
        AppLockUnlockActivity prompt = Robolectric.buildActivity(AppLockUnlockActivity.class, unlock).setup().get();
        ((EditText) prompt.findViewById(R.id.app_lock_password)).setText("0000");
        prompt.findViewById(R.id.app_lock_ok).performClick();
        assertFalse(prompt.isFinishing());
        ((EditText) prompt.findViewById(R.id.app_lock_password)).setText("1234");
        prompt.findViewById(R.id.app_lock_ok).performClick();
        // The right password finishes the prompt with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        // A cancelled result, as when the user backs out of the prompt, makes the reopened lock
        // screen finish itself.
        shadowOf(again).receiveResult(unlock, Activity.RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
    }

    @Test
    public void permissionPromptsOpenTheSettingsAndRestoreTheLockOnGrantOrTimeout() {
        // The prompt reads its permission type and placement name from these extras.
        Intent usage = new Intent(context, PermissionForAppLaunchFullActivity.class)
                .putExtra("INTENT_EXTRA_PERMISSION_TYPE", "TYPE_USAGE_ACCESS").putExtra("INTENT_EXTRA_PLACEMENT_NAME", "Boost");
        PermissionForAppLaunchFullActivity prompt = Robolectric.buildActivity(PermissionForAppLaunchFullActivity.class, usage).setup().get();
        // The button with id li opens the matching system settings and closes the prompt.
        prompt.findViewById(R.id.li).performClick();
        assertTrue(prompt.isFinishing());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // While the user is in the settings to grant access, the settings package is exempt from
        // the lock.
        assertTrue(AppLockUtil.disabledPackages().contains("com.android.settings"));
        // Telling the state holder's listeners that access was granted lifts that exemption at
        // once.
        UsageAccessMonitor.AppLockStateHolder.get().notifyListeners(true);
        assertFalse(AppLockUtil.disabledPackages().contains("com.android.settings"));

        // Copies the usage intent and overrides only the permission type.
        Intent accessibility = new Intent(usage).putExtra("INTENT_EXTRA_PERMISSION_TYPE", "TYPE_ACCESSIBILITY");
        prompt = Robolectric.buildActivity(PermissionForAppLaunchFullActivity.class, accessibility).setup().get();
        prompt.findViewById(R.id.li).performClick();
        // The accessibility type opens accessibility settings and sets up the same
        // settings-package exemption.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(AppLockUtil.disabledPackages().contains("com.android.settings"));
        // No grant within two minutes: the lock is back.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES);
        assertFalse(AppLockUtil.disabledPackages().contains("com.android.settings"));
    }

    @Test
    public void permissionRecommendationsShowWhileTheAccessIsMissing() {
        setUsageAccess(false);
        MainPageHost page = Robolectric.buildActivity(MainPageHost.class).setup().get();
        // Available while the access is missing; recommending it starts the permission prompt with
        // the accessibility type.
        AccessibilityContent accessibility = new AccessibilityContent();
        assertTrue(accessibility.isAvailable());
        accessibility.onRecommend(page);
        Intent prompt = shadowOf(page).getNextStartedActivity();
        assertEquals("TYPE_ACCESSIBILITY", prompt.getStringExtra("INTENT_EXTRA_PERMISSION_TYPE"));

        UsageAccessContent usage = new UsageAccessContent();
        assertTrue(usage.isAvailable());
        usage.onBind(page);
        // Binding shows a dialog whose li button leads to the usage access settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.li).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Once access is granted, the content is no longer offered and the settings package is
        // locked again.
        setUsageAccess(true);
        assertFalse(usage.isAvailable());
        assertFalse(AppLockUtil.disabledPackages().contains("com.android.settings"));
    }
}
