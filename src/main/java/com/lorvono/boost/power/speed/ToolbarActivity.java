package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.os.Bundle;

/**
 * A page that stands in for the done page of a function: it reads the done page's titles, the
 * function and the origin from its intent, and leads on to the done page.
 */
public abstract class ToolbarActivity extends ThemedActivity {
    protected String toolbarTitle;
    protected CharSequence labelTitle;
    protected CharSequence labelSubtitle;
    /** The function that finished. */
    protected String entrance;
    protected String origin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        toolbarTitle = intent.getStringExtra("EXTRA_KEY_TOOLBAR_TITLE");
        labelTitle = intent.getCharSequenceExtra("EXTRA_KEY_LABEL_TITLE");
        labelSubtitle = intent.getCharSequenceExtra("EXTRA_KEY_LABEL_SUBTITLE");
        entrance = intent.getStringExtra("EXTRA_KEY_MODULE_NAME");
        origin = intent.getStringExtra("EXTRA_KEY_ORIGIN");
        super.onCreate(savedInstanceState);
    }

    public String getModuleName() {
        return entrance;
    }

    /** What this page reports, for analytics. */
    public String getReportType() {
        return getModuleName();
    }

    /** Opens the function's done page with this page's titles. */
    protected void startNextPage() {
        startActivity(new Intent(this, PromoteDonePageActivity.class).putExtras(getIntent()));
    }
}
