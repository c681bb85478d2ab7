/*
 * Groups settings rows under one title string resource; SettingsAdapter reads items, titleRes and
 * hasTitle when it builds its rows.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class SettingsSection {
    List<RecyclerItem<? extends RecyclerView.ViewHolder>> items = new ArrayList();
    int titleRes;
    /**
     * When false, no TextItem header is added unless the title text matches a2k.
     */
    boolean hasTitle;

    public SettingsSection(int titleRes) {
        this(titleRes, true);
    }

    public SettingsSection(int titleRes, boolean hasTitle) {
        this.titleRes = titleRes;
        this.hasTitle = hasTitle;
    }

    public final void addItem(RecyclerItem item) {
        this.items.add(item);
    }
}
