/*
 * Shows an about screen with a tinted back arrow in its toolbar. Tapping one of two views opens
 * the privacy policy screen or the terms of service screen. Each tap is logged, and so is each
 * time the page comes to the front. Taps on the up arrow reach onOptionsItemSelected, which closes
 * the screen.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class AboutActivity extends ThemedActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ae);
        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.mi));
        toolbar.setTitle(getString(R.string.a6));
        Drawable navigationIcon = VectorDrawableCompat.create(getResources(), R.drawable.g_, null);
        // The icon is tinted with the same color as the title text so the arrow and title match;
        // SRC_ATOP keeps the icon's shape and replaces its color.
        navigationIcon.setColorFilter(ContextCompat.getColor(this, R.color.mi), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(navigationIcon);
        setSupportActionBar(toolbar);
        // Enabling home-as-up is what delivers taps on the navigation icon to
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.a7o).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutActivity.this.startActivity(new Intent(AboutActivity.this, PrivacyPolicyActivity.class));
                Analytics.logEvent("About_Items_Clicked", "FeatureName", "PrivacyPolicy");
            }
        });
        findViewById(R.id.ajf).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutActivity.this.startActivity(new Intent(AboutActivity.this, TermOfServiceActivity.class));
                Analytics.logEvent("About_Items_Clicked", "FeatureName", "TermOfService");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged in onResume rather than onCreate, so coming back from the policy or terms screen
        // counts as another view of this page.
        Analytics.logEvent("Page_About_Viewed");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }
}
