/*
 * Lists the labels of the games from BoostTaskManager.getGames and launches the chosen game's
 * package on a tap. The games list keeps the same order as the labels, so a list position indexes
 * straight into it. GameBoostManager is told before and after the launch, and the activity closes
 * whether or not a launch happened.
 */
package com.bridazo.test.module.gameboost;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorvono.boost.power.speed.AppItem;
import com.lorvono.boost.power.speed.BoostTaskManager;
import com.lorvono.boost.power.speed.GameBoostManager;
import com.lorvono.boost.power.speed.R;
import com.lorvono.boost.power.speed.ThemedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home-screen shortcut's folder of saved games: a tap closes what runs in the background and
 * starts the game.
 */
public class GameBoostPopActivity extends ThemedActivity {
    final List<AppItem> games = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_boost_pop);
        // Filled once at creation, and the labels are built from this same list, so position n in
        // the list view is games.get(n).
        games.addAll(BoostTaskManager.getGames());
        List<String> labels = new ArrayList<>();
        for (AppItem game : games) {
            labels.add(game.label);
        }
        ListView list = (ListView) findViewById(R.id.game_boost_pop_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String pkg = games.get(position).packageName;
                // Null when the package has no launchable activity; then nothing is started and
                // GameBoostManager is not called.
                Intent launch = getPackageManager().getLaunchIntentForPackage(pkg);
                if (launch != null) {
                    GameBoostManager.onGameLaunching(pkg);
                    startActivity(launch);
                    GameBoostManager.onGameLaunched(pkg);
                }
                // Runs on both paths, so a tap always closes the folder.
                finish();
            }
        });
    }
}
