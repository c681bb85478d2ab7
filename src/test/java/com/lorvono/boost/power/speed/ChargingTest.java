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
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void powerConnectedShowsTheAlertWhileThePhoneIsIdleAndItsButtonTurnsProtectionOn() {
        ChargingStatusTrigger trigger = new ChargingStatusTrigger();
        // In use: nothing shows.
        assertFalse(trigger.tryLaunch());
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
        assertTrue(trigger.tryLaunch());
        assertEquals(ChargingAlertActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ChargingAlertActivity alert = Robolectric.buildActivity(ChargingAlertActivity.class).setup().get();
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
        assertTrue(issue.isAvailable());
        assertFalse(safe.isAvailable());
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        DangerCard card = issue.createCard();
        DangerCardHolder holder = (DangerCardHolder) card.createViewHolder(activity);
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
        holder.actionView.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.yh).performClick();
        assertTrue(confirmed[0]);
        assertFalse(card.isNeeded(activity));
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
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.a3w).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(issue.isAvailable());
    }

    @Test
    public void flashScreenFromTheLaunchRecommendationTurnsProtectionOn() {
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        ChargingReportLauncher launcher = new ChargingReportLauncher();
        assertTrue(launcher.isAvailable());
        MainPageHost page = Robolectric.buildActivity(MainPageHost.class).setup().get();
        launcher.onRecommend(page);
        assertEquals(ChargingFlashActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ChargingFlashActivity flash = Robolectric.buildActivity(ChargingFlashActivity.class).setup().get();
        flash.findViewById(R.id.li).performClick();
        assertTrue(ChargingProtectionHelper.isEnabled(context));
        assertTrue(flash.isFinishing());
        assertFalse(launcher.isAvailable());
    }

    @Test
    public void callAssistantProviderKeepsOneSpamRowPerNumberAndRefusesOtherPaths() {
        android.content.ContentResolver resolver = context.getContentResolver();
        android.net.Uri table = android.net.Uri.parse("content://" + context.getPackageName() + ".callassistant/SpamCallInfo");
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("tel_num", "5550100");
        row.put("is_spam", "true");
        row.put("mark_spam_count", 1);
        assertTrue(android.content.ContentUris.parseId(resolver.insert(table, row)) > 0);
        row.put("mark_spam_count", 4);
        resolver.insert(table, row);
        try (android.database.Cursor cursor = resolver.query(table, new String[]{"mark_spam_count"}, "tel_num = ?", new String[]{"5550100"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(4, cursor.getInt(0));
        }
        // Rows change only by replacing them, and only the table's path is served.
        assertEquals(-1, resolver.update(table, row, null, null));
        android.net.Uri other = android.net.Uri.parse("content://" + context.getPackageName() + ".callassistant/Other");
        assertEquals(null, resolver.insert(other, row));
        assertEquals(null, resolver.query(other, null, null, null, null));
        assertEquals(0, resolver.delete(other, null, null));
        assertEquals(1, resolver.delete(table, "tel_num = ?", new String[]{"5550100"}));
    }

    @Test
    public void chargingResultSaysWhatTheBackgroundAppsHoldAndClosesThem() {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(java.util.Arrays.asList(new android.app.ActivityManager.RunningAppProcessInfo("com.example.music", 301, new String[]{"com.example.music"})));
        ChargingResultActivity result = Robolectric.buildActivity(ChargingResultActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.boostView.pendingText.toString().contains("can be released"));
        assertTrue(MemoryBoostSession.isBoosted());

        android.app.ActivityManager.MemoryInfo low = new android.app.ActivityManager.MemoryInfo();
        low.lowMemory = true;
        shadowOf(manager).setMemoryInfo(low);
        result = Robolectric.buildActivity(ChargingResultActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Memory is low: close apps to charge faster", result.boostView.pendingText.toString());
    }
}
