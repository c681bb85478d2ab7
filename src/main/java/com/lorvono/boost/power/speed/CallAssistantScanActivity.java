/*
 * Lists the spam numbers held by the call assistant's content provider, grouped under the date of
 * each number's newest logged call. onCreate asks for any missing phone and contact permissions
 * but builds the list at once. The permission answer builds it again, now able to read the call
 * log, and may turn the assistant on. Each build clears and refills the sections field and sets a
 * fresh adapter.
 */
package com.lorvono.boost.power.speed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The spam calls that the call assistant knows, by the date of their last call. It first asks for
 * the phone and contact permissions that it lacks.
 */
public class CallAssistantScanActivity extends ThemedActivity {
    final List<DateSection> sections = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_assistant_scan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.e9);
        // Both permission groups go into one request, so the user gets a single prompt; the
        // request code 1 is not checked when the answer comes.
        List<String> missing = new ArrayList<>();
        if (!AccessStateChecker.isGranted(AccessStateChecker.PHONE_PERMISSIONS)) {
            missing.addAll(Arrays.asList(AccessStateChecker.PHONE_PERMISSIONS));
        }
        if (!AccessStateChecker.isGranted(AccessStateChecker.CONTACT_PERMISSIONS)) {
            missing.addAll(Arrays.asList(AccessStateChecker.CONTACT_PERMISSIONS));
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
        // Runs before the permission answer, so without the phone permission every number falls
        // under today's date.
        showSpamCalls();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opened by the security page's card, it turns the assistant on once the permissions are held.
        if (getIntent().hasExtra("EXTRA_FROM_SCAN_RESULT") && AccessStateChecker.isGranted(AccessStateChecker.PHONE_PERMISSIONS)
                && AccessStateChecker.isGranted(AccessStateChecker.CONTACT_PERMISSIONS)) {
            ChargingProtectionHelper.enableCallAssistant(this);
        }
        // Rebuilt on any answer, so grants take effect in the dates at once.
        showSpamCalls();
    }

    /** The spam numbers, each under the day of its last call, or of today when the log has none. */
    void showSpamCalls() {
        // Insertion order keeps sections in the order their first number appears, which follows
        // the sort by number, not by date.
        Map<String, DateSection> byDate = new LinkedHashMap<>();
        Uri table = Uri.parse("content://" + getPackageName() + ".callassistant/SpamCallInfo");
        // Only rows whose is_spam is "true", ordered by number; a null cursor simply yields no
        // rows, and try-with-resources closes it.
        try (Cursor cursor = getContentResolver().query(table, new String[]{"tel_num", "mark_spam_count"}, "is_spam = ?", new String[]{"true"}, "tel_num")) {
            while (cursor != null && cursor.moveToNext()) {
                SpamCallItem item = new SpamCallItem();
                item.key = cursor.getString(0);
                item.title = cursor.getString(0);
                item.count = cursor.getInt(1);
                // A section is made for each number, but only the first one per date text is kept;
                // for example, two numbers both last called on the same day end up in one shared
                // section.
                DateSection section = new DateSection(lastCallTime(item.key));
                if (!byDate.containsKey(section.dateText)) {
                    byDate.put(section.dateText, section);
                }
                item.section = byDate.get(section.dateText);
                item.section.addItem(item);
            }
        }
        sections.clear();
        sections.addAll(byDate.values());
        SectionAdapter<DateSection> adapter = new SectionAdapter<>(sections);
        adapter.init();
        RecyclerView list = (RecyclerView) findViewById(R.id.call_assistant_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The empty view shows only when the provider returned no spam rows.
        findViewById(R.id.call_assistant_empty).setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The newest call to the number, taken from the first row of a date-descending query.
     */
    private long lastCallTime(String number) {
        if (AccessStateChecker.isGranted(AccessStateChecker.PHONE_PERMISSIONS)) {
            try (Cursor calls = getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.DATE},
                    CallLog.Calls.NUMBER + " = ?", new String[]{number}, CallLog.Calls.DATE + " DESC")) {
                if (calls != null && calls.moveToFirst()) {
                    return calls.getLong(0);
                }
            } catch (RuntimeException e) {
                // no call log on this device
            }
        }
        // Without permission, or with no logged call, the number is placed under the current time,
        // so it groups under today.
        return System.currentTimeMillis();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up just closes the screen.
        finish();
        return true;
    }
}
