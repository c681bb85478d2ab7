package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkProcessTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void installedPackageIsReportedOnceAndAnUpdateIsNoInstall() {
        NotificationStore.getInstance().pendingItems.clear();
        AppActionMonitorManager.instance = new AppActionMonitorManager();
        InstallPlacementManager.getInstance().addPlacement(new SecurityReportRule());

        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")));
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")).putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        // The same install heard again from another source (flag 0) is dropped.
        AppActionMonitorManager.instance.handleInstall("com.example.app", 0);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("[com.example.app]", NotificationStore.getInstance().pendingItems.toString());
    }

    @Test
    public void theHighestScoreIsAskedFirstAndTheNextOnlyWhenItDeclines() {
        final List<String> asked = new ArrayList<>();
        PlacementRegistry<ActionRequest> placements = new PlacementRegistry<>();
        for (final String name : new String[]{"SafeAppToast", "AppSecurityInspection", "Unscored", "PrivacyRisk"}) {
            placements.add(new ActionRequest() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public void handleRequest(String packageName, ActionCallback callback) {
                    asked.add(name);
                    callback.onResult(!name.equals("AppSecurityInspection"));
                }
            });
        }
        placements.dispatch("com.example.app", new InstallScores());
        assertEquals("[AppSecurityInspection, PrivacyRisk]", asked.toString());
    }
}
