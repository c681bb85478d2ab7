/*
 * Sets up the app lock and chooses which apps it locks. onCreate builds the sorted list of
 * lockable apps, saves each tap through AppLockUtil.setLocked, and wires the password save.
 * showState redraws the password panel, check marks and count from AppLockUtil after each change.
 * The static AccessStateChecker.settingPassword flag is raised while no password exists and is
 * cleared on save and in onDestroy. Saving a password turns the lock on through AppLockManager
 * and, when locked apps are still installed, shows them in a success dialog.
 */
package com.lorvono.boost.power.speed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * The app lock: first the password is set, then the user chooses the apps to lock. The screen
 * itself is behind the lock.
 */
public class AppLockMainActivity extends AppLockGuardActivity {
    /**
     * Package names in row order, so row i of the list is packages.get(i).
     */
    final List<String> packages = new ArrayList<>();
    private ListView list;
    private TextView status;
    private View passwordPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_lock_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.app_lock_title);
        status = (TextView) findViewById(R.id.app_lock_status);
        passwordPanel = findViewById(R.id.app_lock_password_panel);
        list = (ListView) findViewById(R.id.app_lock_apps);

        // The apps that the user installed or that the launcher shows, by name.
        PackageManager pm = getPackageManager();
        // Keys are the label, a newline and then the package name. The map therefore sorts by
        // label, and two apps with the same label still get separate keys.
        TreeMap<String, String> apps = new TreeMap<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // This app is left out. System apps appear only when they have a launch intent, while
            // user apps always appear.
            if (!app.packageName.equals(getPackageName())
                    && ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 || pm.getLaunchIntentForPackage(app.packageName) != null)) {
                apps.put(String.valueOf(app.loadLabel(pm)) + "\n" + app.packageName, app.packageName);
            }
        }
        // values() and keySet() both follow key order, so packages and labels line up row by row.
        packages.addAll(apps.values());
        List<String> labels = new ArrayList<>();
        for (String label : apps.keySet()) {
            labels.add(label.substring(0, label.indexOf('\n')));
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // By the time the click arrives, the ListView has already toggled the check, so
                // isItemChecked gives the new state to store. showState then redraws the screen
                // from what was stored.
                AppLockUtil.setLocked(packages.get(position), list.isItemChecked(position));
                showState();
            }
        });

        final EditText password = (EditText) findViewById(R.id.app_lock_password);
        findViewById(R.id.app_lock_password_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = password.getText().toString();
                // A password shorter than 4 characters is refused with an error on the field, and
                // nothing is stored.
                if (text.length() < 4) {
                    password.setError(getString(R.string.app_lock_password_short));
                    return;
                }
                AppLockUtil.setPassword(text);
                AccessStateChecker.settingPassword = false;
                // setLockEnabled acts only when the state changes. Saving again while the lock is
                // on stores the password but notifies no listeners.
                AppLockManager.getInstance().setLockEnabled(true);
                showState();
                List<ApplicationInfo> locked = new ArrayList<>();
                for (String name : AppLockUtil.getLockedPackages()) {
                    try {
                        locked.add(getPackageManager().getApplicationInfo(name, 0));
                    } catch (PackageManager.NameNotFoundException e) {
                        // uninstalled since it was locked
                    }
                }
                // Locked packages that have since been uninstalled are skipped, and the dialog
                // opens only if at least one locked app is still installed.
                if (!locked.isEmpty()) {
                    showDialog(new AppLockSuccessDialog(AppLockMainActivity.this, locked, 6, null));
                }
            }
        });
        // Without a password the lock is being set up, and the screen does not ask for one.
        AccessStateChecker.settingPassword = !AppLockUtil.hasPassword();
        showState();
    }

    void showState() {
        // The password panel is shown only while no password is stored.
        passwordPanel.setVisibility(AppLockUtil.hasPassword() ? View.GONE : View.VISIBLE);
        Set<String> locked = AppLockUtil.getLockedPackages();
        for (int i = 0; i < packages.size(); i++) {
            list.setItemChecked(i, locked.contains(packages.get(i)));
        }
        // The plural form is chosen by the locked count, and the same count is formatted into the
        // text.
        status.setText(getResources().getQuantityString(R.plurals.x, locked.size(), locked.size()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        // Clearing the flag here keeps it from staying raised when the screen closes before a
        // password is saved.
        AccessStateChecker.settingPassword = false;
        super.onDestroy();
    }
}
