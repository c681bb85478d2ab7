/*
 * Lists the installed user apps that are neither saved games nor this app, sorted by package name
 * and shown by label. A tap saves the chosen package through GameBoostManager, logs the addition
 * and finishes with RESULT_OK.
 */
package com.lorvono.boost.power.speed;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The installed apps that are not saved games yet; a tap adds one to the game boost.
 */
public class AddGameActivity extends ThemedActivity {
    final List<String> packages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_game);
        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.nk);
        // The saved games are read once here, so the list does not change while the screen is
        // open.
        List<String> saved = GameBoostManager.getPackages();
        for (ApplicationInfo app : InstalledAppRepository.INSTANCE.getInstalledApps()) {
            // The filter drops apps flagged FLAG_SYSTEM, packages already saved as games, and this
            // app itself.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !saved.contains(app.packageName) && !app.packageName.equals(getPackageName())) {
                packages.add(app.packageName);
            }
        }
        // The sort is by package name, not by label, so the visible order may not be alphabetical.
        // Labels are built after sorting so that list row i belongs to packages.get(i).
        Collections.sort(packages);
        List<String> labels = new ArrayList<>();
        for (String pkg : packages) {
            labels.add(InstalledAppRepository.INSTANCE.getLabel(pkg));
        }
        ListView list = (ListView) findViewById(R.id.add_game_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes packages directly, which works only because labels were
                // built in the same order. Only the one tapped package is saved.
                GameBoostManager.saveGames(Collections.singletonList(packages.get(position)));
                Analytics.logEvent("GameBoost_AddGamePage_Game_Added");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
