/*
 * Shows each supported language code under its own display name and, on a tap, saves the chosen
 * code through LocaleHelper.setLocale and closes the screen. The names array is filled in the same
 * order as LANGUAGES, so a row's position indexes straight back into LANGUAGES.
 */
package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Locale;

/**
 * The app's languages, each named in its own script; the chosen one becomes the app's locale.
 */
public class LanguageSettingsActivity extends ThemedActivity {
    /**
     * Codes are "language" or "language_COUNTRY", the same form LocaleHelper stores and parses;
     * for example "zh_TW" becomes new Locale("zh", "TW").
     */
    static final String[] LANGUAGES = {"en", "de", "nl", "es", "fr", "in", "it", "pt", "th", "tr", "ru", "ko",
            "zh_CN", "zh_TW", "ja", "ar", "vi", "hi"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.a57);
        String[] names = new String[LANGUAGES.length];
        for (int i = 0; i < LANGUAGES.length; i++) {
            String[] parts = LANGUAGES[i].split("_");
            Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
            // Passing the locale to getDisplayName names each language in that language rather
            // than in the current one, so users can find theirs whatever the app shows now.
            names[i] = locale.getDisplayName(locale);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocaleHelper.setLocale(LanguageSettingsActivity.this, LANGUAGES[position]);
                // The screen closes right after the choice is applied, so each visit makes at most
                // one choice.
                finish();
            }
        });
        setContentView(list);
    }
}
