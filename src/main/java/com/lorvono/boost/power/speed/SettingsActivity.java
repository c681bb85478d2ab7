/*
 * Builds the settings screen: the toolbar closes it, and a SettingsAdapter fed with
 * SettingsManager's sections fills a vertical list. The adapter lives from onCreate to onDestroy,
 * where every item it holds is released.
 */
package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * The settings screen: the sections of SettingsManager in one list. The optimizer menu's
 * Settings row opens it.
 */
public class SettingsActivity extends ThemedActivity {
    SettingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);
        toolbar.setTitle(R.string.a5j);
        toolbar.setNavigationIcon(R.drawable.g_);
        // The navigation icon acts as back by finishing this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.settings_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, so onResume and onDestroy, which always follow onCreate,
        // find it set.
        adapter = new SettingsAdapter(this, SettingsManager.getInstance().sections);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language screen may have changed what the rows show.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Items are released before super.onDestroy, while the activity is still alive;
        // SettingRowItem's release does nothing.
        for (RecyclerItem<? extends RecyclerView.ViewHolder> item : adapter.items) {
            item.release();
        }
        super.onDestroy();
    }
}
