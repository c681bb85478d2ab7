/*
 * Robolectric tests of the About screen and its two linked web pages. They click rows and toolbar
 * controls, then check the next started activity, the loaded URL, whether the activity is
 * finishing and the lines logged under the tag FA.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Scans every FA log line written so far for the text. Earlier lines also match, so each check
     * only proves that the event was logged at some point.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rowsOpenTheirPagesAndLogTheirEvents() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("About", ((Toolbar) about.findViewById(R.id.alz)).getTitle().toString());
        assertTrue(logged("Page_About_Viewed"));

        about.findViewById(R.id.a7o).performClick();
        // getNextStartedActivity takes intents in start order, so each call sees the one started
        // by the latest click.
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(logged("About_Items_Clicked") && logged("FeatureName=PrivacyPolicy"));

        about.findViewById(R.id.ajf).performClick();
        assertEquals(TermOfServiceActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logged("FeatureName=TermOfService"));

        // The home item is the toolbar's up action and must finish the activity.
        about.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(about.isFinishing());
    }

    @Test
    public void linkedPagesLoadTheirTextRetryAndCloseOnUp() {
        PrivacyPolicyActivity privacy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        WebView web = privacy.findViewById(R.id.anx);
        assertEquals(privacy.getString(R.string.vj), shadowOf(web).getLastLoadedUrl());
        assertEquals("Privacy Policy", privacy.getSupportActionBar().getTitle().toString());
        View error = privacy.findViewById(R.id.a3r);
        // The test makes the error view visible itself, so the retry click has something to hide.
        error.setVisibility(View.VISIBLE);
        privacy.findViewById(R.id.a3q).performClick();
        assertEquals(View.INVISIBLE, error.getVisibility());

        TermOfServiceActivity terms = Robolectric.setupActivity(TermOfServiceActivity.class);
        assertEquals(terms.getString(R.string.a8n), shadowOf((WebView) terms.findViewById(R.id.anx)).getLastLoadedUrl());
        Toolbar toolbar = terms.findViewById(R.id.alz);
        // Toolbar draws its navigation button as an ImageButton, so clicking every ImageButton
        // child presses up.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(terms.isFinishing());
    }
}
