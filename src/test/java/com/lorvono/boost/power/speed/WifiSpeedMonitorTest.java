/*
 * Robolectric tests of the two entry points of the Wi-Fi speed monitor: the alert path
 * (availability rule, alert content, alert activity, result page) and the security-card path
 * (issue provider, danger card, popup, confirmation dialog). Each test drives the screens by
 * clicking views found by id, then reads which activity started from the shadow application or
 * activity. Each path checks the availability flag before and after, since showing the result page
 * and confirming the dialog each turn it off.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.bridazo.test.module.wifi.wifispeedmonitor.WiFiSpeedMonitorAlertDynamicContent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WifiSpeedMonitorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void alertOpensTheResultPageWhoseScanEndsAndWhoseDisplayRestartsTheInterval() {
        WifiSpeedMonitorContentProvider rule = new WifiSpeedMonitorContentProvider();
        assertTrue(rule.isAvailable());
        // Starting the alert shows up as the next activity started on the application's shadow.
        new WiFiSpeedMonitorAlertDynamicContent().startAlertActivity();
        Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WiFiSpeedMonitorAlertActivity.class.getName(), alert.getComponent().getClassName());
        // A Parcel round trip: write, rewind to position 0, then rebuild with CREATOR; without the
        // rewind the read would begin after the written data.
        Parcel parcel = Parcel.obtain();
        new WiFiSpeedMonitorAlertDynamicContent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("WiFiSpeedMonitorAlert", WiFiSpeedMonitorAlertDynamicContent.CREATOR.createFromParcel(parcel).getContentName());

        // The alert's own launch intent is reused, so the activity starts as it would from the
        // alert.
        WiFiSpeedMonitorAlertActivity shown = Robolectric.buildActivity(WiFiSpeedMonitorAlertActivity.class, alert).setup().get();
        shown.findViewById(R.id.li).performClick();
        Intent result = shadowOf(shown).getNextStartedActivity();
        assertEquals(WifiSpeedMonitorResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(shown.isFinishing());

        WifiSpeedMonitorResultActivity page = Robolectric.buildActivity(WifiSpeedMonitorResultActivity.class, result).setup().get();
        // Three seconds of main-looper time let the page's delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Two waves: the second step has faded its line in.
        assertTrue(page.findViewById(R.id.ap3).getAlpha() > 0.9f);
        assertFalse(rule.isAvailable());
        page.findViewById(R.id.s0).performClick();
        assertTrue(WifiSpeedMonitorPrefs.isMonitorOpen());
        assertTrue(page.isFinishing());
    }

    @Test
    public void securityCardTurnsTheMonitorOnOrIsDismissed() {
        WifiSpeedMonitorSecurityProvider issue = new WifiSpeedMonitorSecurityProvider();
        assertTrue(issue.isAvailable());
        // A ThemedActivity hosts the card's views, its popup and the dialog.
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        DangerCard card = issue.createCard();
        DangerCardHolder holder = (DangerCardHolder) card.createViewHolder(activity);
        boolean[] cancelled = {false};
        // Only onCancelled is recorded; the other callbacks are left empty.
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
        // The flow is the card's action view, then the popup's view with id a3w, then the dialog's
        // positive button.
        holder.actionView.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.a3w).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling runs work posted by the clicks before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(issue.isAvailable());

        // After the dismissal the card is not needed; a click on its action text makes isNeeded
        // true again.
        assertFalse(card.isNeeded(activity));
        holder.actionText.performClick();
        assertTrue(card.isNeeded(activity));
    }
}
