/*
 * Shows a list dialog of app names built from a private copy of the given apps, and hands the app
 * the user taps to the listener. refresh drops apps that are no longer installed from that copy
 * and, when the dialog is on screen, rebuilds it. This keeps the shown names and the list's
 * positions in step.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.ihs.device.common.HSAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the given games by name; the one the user taps goes to the listener.
 */
public class GameSelectorDialog {
    private final Activity activity;
    private final List<HSAppInfo> apps;
    private final GameSelectListener listener;
    private AlertDialog dialog;

    public interface GameSelectListener {
        void onGameSelected(HSAppInfo selectedApp);
    }

    public GameSelectorDialog(Activity activity, List<HSAppInfo> apps, GameSelectListener listener) {
        this.activity = activity;
        // Copied so refresh can remove entries without changing the caller's list.
        this.apps = new ArrayList<>(apps);
        this.listener = listener;
    }

    public void showDialog() {
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            // The label lookup falls back to the package name for an app that isn't installed, so
            // every entry gets some text.
            names[i] = InstalledAppRepository.INSTANCE.getLabel(apps.get(i).getPackageName());
        }
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.game_selector_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // which is the index into names, built from apps in the same order, so it
                        // picks the app whose name was tapped.
                        listener.onGameSelected(apps.get(which));
                    }
                }).create();
        dialog.show();
    }

    /** Drops the games that were uninstalled meanwhile, and shows the list again if it shows. */
    public void refresh() {
        List<HSAppInfo> gone = new ArrayList<>();
        for (HSAppInfo app : apps) {
            if (!PackageUtils.isInstalled(app.getPackageName())) {
                gone.add(app);
            }
        }
        if (!gone.isEmpty()) {
            apps.removeAll(gone);
            // The dialog is rebuilt because its items were made from the old list; after a
            // removal, the old positions would point at the wrong apps.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                showDialog();
            }
        }
    }
}
