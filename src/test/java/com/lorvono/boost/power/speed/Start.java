package com.lorvono.boost.power.speed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, run by the README's start command (not a test of its own):
 * the Application comes from the manifest, then the launcher or the activity named by -Dactivity
 * with the string extras of -Dextras (k=v,k=v; k=[a|b] is a list of strings). Each step of -Dtap (';'-separated: a view id, a
 * view's text, "up", "back", "type:ID=TEXT" to fill a field, "wait:MS" to let time pass, and the phone's and the user's
 * other parts: "broadcast:", "allow", "deny", "notification:", "hours:", "shortcut:", "app:", "home") is taken in turn.
 * After the start and after each step it prints the texts on the screen and writes the screen to -Dpng (screen.png,
 * then screen-1.png, ...), and the notifications and launcher shortcuts that changed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request code that each activity of the stack was started with, -1 when none. */
    private final List<Integer> requestCodes = new ArrayList<>();
    private int toastsShown;
    /** The permission requests already answered, and the system settings page last opened. */
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<Object, Boolean>());
    private String settingsPage;
    /** What was last printed of each notification (by tag and id), and of the shortcuts. */
    private final java.util.Map<String, String> notified = new java.util.HashMap<>();
    private String shortcutsShown = "";
    /** The home screen's app, which every phone has. */
    private static final String HOME = "com.example.home";

    @Test
    public void start() throws Exception {
        connectServices();
        prepareDevice();
        if ("work".equals(System.getProperty("process"))) {
            // The application's start again, as the ":work" process runs it.
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            android.app.ActivityManager manager = (android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
            List<android.app.ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
            if (manager.getRunningAppProcesses() != null) {
                processes.addAll(manager.getRunningAppProcesses());
            }
            processes.add(0, new android.app.ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":work", android.os.Process.myPid(), new String[0]));
            shadowOf(manager).setProcesses(processes);
            app.onCreate();
        }
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = AppContext.getContext().getPackageManager().getLaunchIntentForPackage(AppContext.getContext().getPackageName());
        } else {
            intent = new Intent().setClassName(AppContext.getContext(), name.contains(".") ? name : getClass().getPackage().getName() + "." + name);
        }
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            String value = eq > 0 ? pair.substring(eq + 1) : "";
            if (value.startsWith("[") && value.endsWith("]")) {
                // [a|b] is a list of strings.
                intent.putStringArrayListExtra(pair.substring(0, eq), new ArrayList<>(java.util.Arrays.asList(value.substring(1, value.length() - 1).split("\\|"))));
            } else if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), value);
            }
        }
        open(intent);
        show(0);
        String taps = System.getProperty("tap", "");
        int step = 0;
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(";")) {
            System.out.println("== tap: " + tap);
            tap(tap.trim());
            follow();
            show(++step);
        }
    }

    /**
     * The device's state that a job works on: -Drunning=pkg,pkg installs these apps and runs them
     * in the background; -Deicar=path,path writes the EICAR anti-virus test string to these files
     * on the storage (an APK named like com.example.app.apk is also installed as that app).
     */
    private static void prepareDevice() throws java.io.IOException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        int pid = 1000;
        for (String pkg : System.getProperty("running", "").split(",")) {
            if (!pkg.isEmpty()) {
                install(pkg, null);
                processes.add(new android.app.ActivityManager.RunningAppProcessInfo(pkg, pid++, new String[]{pkg}));
            }
        }
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(processes);
        // A phone, with a home screen app, and -Dbrowser=PKG an app that opens web links; usage
        // access is not granted until the user allows it.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_DEFAULT);
        installActivity(HOME, android.content.pm.ApplicationInfo.FLAG_SYSTEM, new android.content.IntentFilter(Intent.ACTION_MAIN), Intent.CATEGORY_HOME, null);
        if (!System.getProperty("browser", "").isEmpty()) {
            installActivity(System.getProperty("browser"), 0, new android.content.IntentFilter(Intent.ACTION_VIEW), Intent.CATEGORY_BROWSABLE, "http");
        }
        for (String path : System.getProperty("eicar", "").split(",")) {
            if (!path.isEmpty()) {
                java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), path);
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write("X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*".getBytes("US-ASCII"));
                }
                String name = file.getName();
                if (name.matches("[a-z]+(\\.[a-z0-9]+)+\\.apk")) {
                    install(name.substring(0, name.length() - 4), file.getPath());
                }
            }
        }
    }

    /** Installs the app with one activity that answers the filter, with the category and scheme. */
    private static void installActivity(String pkg, int flags, android.content.IntentFilter filter, String category, String scheme) {
        install(pkg, null, flags);
        ComponentName activity = new ComponentName(pkg, pkg + ".Main");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        filter.addCategory(category);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
            filter.addDataScheme(scheme + "s");
        }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    static void install(String pkg, String apk) {
        install(pkg, apk, 0);
    }

    static void install(String pkg, String apk, int flags) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.flags = flags;
        info.firstInstallTime = System.currentTimeMillis();
        info.lastUpdateTime = info.firstInstallTime;
        info.applicationInfo.packageName = pkg;
        // Without a file of its own, the app's code is where the system puts it.
        info.applicationInfo.sourceDir = apk != null ? apk : "/data/app/" + pkg + "/base.apk";
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Robolectric does not create a service on bindService: each service of the manifest is made
     * here and its binder handed to whoever binds it, as Android would.
     */
    @SuppressWarnings("unchecked")
    static void connectServices() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES);
        for (android.content.pm.ServiceInfo service : info.services == null ? new android.content.pm.ServiceInfo[0] : info.services) {
            ComponentName name = new ComponentName(app.getPackageName(), service.name);
            Intent intent = new Intent().setComponent(name);
            android.os.IBinder binder = Robolectric.setupService((Class<? extends android.app.Service>) Class.forName(service.name)).onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, binder);
        }
        // The market's billing service: the stand-in, for a user who bought nothing.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(IabUtils.createBindIntent(),
                new ComponentName("com.android.vending", "InAppBillingService"), new com.android.vending.billing.IInAppBillingService.Unpaid("subs"));
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(-1);
        idle();
    }

    /** Opens what the top activity started and drops what finished, until both settle. */
    private void follow() throws ClassNotFoundException {
        while (true) {
            org.robolectric.shadows.ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf(top()).peekNextStartedActivityForResult();
            // Activities started by any of the app's contexts, its screens, receivers and services.
            Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                requestCodes.set(requestCodes.size() - 1, forResult != null && forResult.intent == next ? forResult.requestCode : -1);
            } else if (next != null) {
                // Another app's screen (a market page, an email) is not opened here, only named.
                System.out.println("== to another app: " + next.getAction() + " " + next.getDataString());
                settingsPage = next.getAction();
            } else if (!stack.isEmpty() && top().isFinishing()) {
                Activity finished = top();
                int requestCode = requestCodes.remove(requestCodes.size() - 1);
                boolean translucent = finished.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false);
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (!stack.isEmpty()) {
                    // A translucent screen leaves the one below started; an opaque one stopped it.
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    if (!translucent) {
                        below.restart().start();
                    }
                    if (requestCode >= 0) {
                        shadowOf(below.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    if (!translucent) {
                        below.resume();
                    }
                }
                idle();
            } else {
                return;
            }
        }
    }

    /** Runs what the main thread has, letting work of other threads come back to it. */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(String what) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (what.equals("allow") || what.equals("deny")) {
            answer(what.equals("allow"));
            idle();
            return;
        }
        if (what.startsWith("broadcast:")) {
            // broadcast:ACTION,key=value,... sends the action as the system would; package=NAME is
            // its data (package:NAME), and an app that PACKAGE_ADDED names is installed first;
            // wifi=CONNECTED is its network state.
            String[] parts = what.substring(10).split(",");
            Intent intent = new Intent(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].split("=", 2);
                if (pair[0].equals("package")) {
                    intent.setData(android.net.Uri.parse("package:" + pair[1]));
                    if (parts[0].equals(Intent.ACTION_PACKAGE_ADDED) && !PackageUtils.isInstalled(pair[1])) {
                        // The system installs the app before it tells of it; -Dgames names the games.
                        install(pair[1], null, java.util.Arrays.asList(System.getProperty("games", "").split(",")).contains(pair[1])
                                ? android.content.pm.ApplicationInfo.FLAG_IS_GAME : 0);
                    }
                } else if (pair[0].equals("wifi")) {
                    intent.putExtra("networkInfo", org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.valueOf(pair[1]),
                            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.valueOf(pair[1])));
                } else {
                    intent.putExtra(pair[0], pair[1]);
                }
            }
            boolean connected = parts[0].equals(Intent.ACTION_POWER_CONNECTED);
            if (connected || parts[0].equals(Intent.ACTION_POWER_DISCONNECTED)) {
                // The battery's status follows the power, as the system's battery broadcast does.
                Intent battery = app.registerReceiver(null, new android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                battery = battery != null ? new Intent(battery) : new Intent(Intent.ACTION_BATTERY_CHANGED)
                        .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 50).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100);
                app.sendStickyBroadcast(battery.putExtra(android.os.BatteryManager.EXTRA_PLUGGED, connected ? android.os.BatteryManager.BATTERY_PLUGGED_AC : 0)
                        .putExtra(android.os.BatteryManager.EXTRA_STATUS, connected ? android.os.BatteryManager.BATTERY_STATUS_CHARGING : android.os.BatteryManager.BATTERY_STATUS_DISCHARGING));
                shadowOf((android.os.BatteryManager) app.getSystemService(android.content.Context.BATTERY_SERVICE)).setIsCharging(connected);
            }
            app.sendBroadcast(intent);
            idle();
            return;
        }
        if (what.startsWith("wait:")) {
            pass(Long.parseLong(what.substring(5)));
            return;
        }
        if (what.startsWith("hours:")) {
            passHours(Integer.parseInt(what.substring(6)));
            return;
        }
        if (what.startsWith("app:") || what.equals("home")) {
            // Another app, or the home screen, comes to the front; the home key also closes the
            // system dialogs with the "homekey" reason.
            moveToForeground(what.equals("home") ? HOME : what.substring(4));
            if (what.equals("home")) {
                app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
            }
            pass(2100);
            return;
        }
        if (what.startsWith("notification:")) {
            tapNotification(what.substring(13));
            return;
        }
        if (what.startsWith("shortcut:")) {
            // The launcher starts the shortcut's intent in a new task.
            android.content.pm.ShortcutManager shortcuts = app.getSystemService(android.content.pm.ShortcutManager.class);
            List<android.content.pm.ShortcutInfo> all = new ArrayList<>(shortcuts.getDynamicShortcuts());
            all.addAll(shortcuts.getPinnedShortcuts());
            for (android.content.pm.ShortcutInfo shortcut : all) {
                if (what.substring(9).contentEquals(shortcut.getShortLabel())) {
                    app.startActivity(new Intent(shortcut.getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    idle();
                    return;
                }
            }
            throw new IllegalArgumentException("no shortcut: " + what);
        }
        Activity activity = top();
        if (what.equals("back")) {
            // The back key goes to the window on top: a dialog over the screen takes it first.
            View top = topWindow(activity);
            if (top != activity.getWindow().getDecorView()) {
                top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            } else {
                activity.onBackPressed();
            }
            idle();
            return;
        }
        if (what.startsWith("type:")) {
            // type:ID=TEXT puts the text into the field with that id.
            int eq = what.indexOf('=');
            TextView field = (TextView) topWindow(activity).findViewById(activity.getResources().getIdentifier(what.substring(5, eq), "id", activity.getPackageName()));
            field.setText(what.substring(eq + 1));
            return;
        }
        View root = topWindow(activity);
        int id = activity.getResources().getIdentifier(what, "id", activity.getPackageName());
        View view = target(root, what, id);
        // A row of a list off the screen: the list is scrolled, down and then up, until it shows.
        for (int direction = 1; view == null && direction >= -1; direction -= 2) {
            while (view == null && scroll(root, direction)) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                view = target(root, what, id);
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view to tap: " + what);
        }
        // A button still off (its screen works in the background) is tapped once it turns on, as a user waits.
        for (long t = 0; !view.isEnabled() && t < 10000; t += 16) {
            pass(16);
        }
        touch(root, view);
    }

    /** The system records the app's coming to the front (a moment ago, so that a query that ends now finds it). */
    static void moveToForeground(String pkg) {
        android.app.usage.UsageStatsManager usage = (android.app.usage.UsageStatsManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(pkg, System.currentTimeMillis() - 1, android.app.usage.UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /**
     * Lets the given milliseconds pass on the main thread's clock, a frame at a time, and on this
     * machine's clock, which the app reads as the wall clock and its other threads run by.
     */
    private static void pass(long millis) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            Thread.sleep(Math.max(0, start + t - System.currentTimeMillis()));
        }
        idle();
    }

    /**
     * Lets the hours pass a minute at a time on the main thread's clock, firing each alarm that
     * comes due, as the system does. The app reads the wall clock of this machine, which the
     * looper does not move: an alarm on the wall clock comes due by the time passed here.
     */
    private void passHours(int hours) throws ClassNotFoundException {
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ALARM_SERVICE));
        for (int minute = 0; minute < hours * 60; minute++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
            for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                boolean wallClock = alarm.type == android.app.AlarmManager.RTC || alarm.type == android.app.AlarmManager.RTC_WAKEUP;
                if (alarm.triggerAtTime <= (wallClock ? System.currentTimeMillis() + (minute + 1) * 60000L : android.os.SystemClock.elapsedRealtime())) {
                    alarms.fireAlarm(alarm);
                    idle();
                    follow();
                }
            }
        }
        idle();
    }

    /**
     * Answers the permission request that a screen made, as the system's dialog does, and hands the
     * result back to it; with none open, "allow" switches on the access whose settings page the app
     * opened (usage access, or the app's accessibility service), as that page's switch does.
     */
    private void answer(boolean granted) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, granted ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
                if (granted) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                } else {
                    shadowOf(app).denyPermissions(request.requestedPermissions);
                }
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                return;
            }
        }
        if (granted && android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(settingsPage)) {
            shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        } else if (granted && android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS.equals(settingsPage)) {
            // The system turns the service on and binds it.
            Class<? extends android.app.Service> service = com.ihs.device.clean.accessibility.AccessibilityTaskService.Events.class;
            android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                    app.getPackageName() + "/" + service.getName());
            android.provider.Settings.Secure.putInt(app.getContentResolver(), android.provider.Settings.Secure.ACCESSIBILITY_ENABLED, 1);
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(Robolectric.setupService(service), "onServiceConnected");
        } else {
            throw new IllegalArgumentException("nothing asks for an answer");
        }
    }

    /** The app's notifications, their title and text (or the texts of their own layout). */
    private java.util.Map<String, android.service.notification.StatusBarNotification> notifications() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        java.util.Map<String, android.service.notification.StatusBarNotification> shown = new java.util.LinkedHashMap<>();
        for (android.service.notification.StatusBarNotification each : ((android.app.NotificationManager)
                app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            android.app.Notification notification = each.getNotification();
            StringBuilder text = new StringBuilder();
            for (String key : new String[]{android.app.Notification.EXTRA_TITLE, android.app.Notification.EXTRA_TEXT}) {
                if (notification.extras.getCharSequence(key) != null) {
                    text.append(text.length() > 0 ? " | " : "").append(notification.extras.getCharSequence(key));
                }
            }
            if (text.length() == 0 && notification.contentView != null) {
                List<String> texts = new ArrayList<>();
                texts(notification.contentView.apply(app, new android.widget.FrameLayout(app)), texts);
                text.append(String.join(" | ", texts));
            }
            shown.put(text.toString(), each);
        }
        return shown;
    }

    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the notification that shows the text: its intent is sent, and it goes if it cancels itself. */
    private void tapNotification(String text) throws Exception {
        for (java.util.Map.Entry<String, android.service.notification.StatusBarNotification> each : notifications().entrySet()) {
            if (each.getKey().contains(text)) {
                android.app.Notification notification = each.getValue().getNotification();
                if (notification.contentIntent != null) {
                    notification.contentIntent.send();
                }
                if ((notification.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
                    ((android.app.NotificationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                            .cancel(each.getValue().getTag(), each.getValue().getId());
                }
                idle();
                return;
            }
        }
        throw new IllegalArgumentException("no notification: " + text);
    }

    private void printToast() {
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = org.robolectric.shadows.ShadowToast.shownToastCount();
            android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
            List<String> texts = new ArrayList<>();
            if (toast.getView() != null) {
                texts(toast.getView(), texts);
            } else {
                texts.add(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            System.out.println("  (a toast) " + String.join(" | ", texts));
        }
    }

    /** Prints the notifications that are new or changed, and the launcher's shortcuts when they change. */
    private void printChanges() {
        java.util.Map<String, String> now = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, android.service.notification.StatusBarNotification> each : notifications().entrySet()) {
            String key = each.getValue().getTag() + "/" + each.getValue().getId();
            now.put(key, each.getKey());
            if (!each.getKey().equals(notified.get(key))) {
                System.out.println("== notification: " + each.getKey());
            }
        }
        notified.clear();
        notified.putAll(now);
        android.content.pm.ShortcutManager manager = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.pm.ShortcutManager.class);
        List<String> labels = new ArrayList<>();
        for (android.content.pm.ShortcutInfo shortcut : manager.getDynamicShortcuts()) {
            labels.add(shortcut.getShortLabel().toString());
        }
        for (android.content.pm.ShortcutInfo shortcut : manager.getPinnedShortcuts()) {
            labels.add(shortcut.getShortLabel() + " (pinned)");
        }
        if (!String.join(", ", labels).equals(shortcutsShown)) {
            shortcutsShown = String.join(", ", labels);
            System.out.println("== shortcuts: " + shortcutsShown);
        }
    }

    /** The first view of the id or text that takes a tap (it or a parent is clickable, or a list's row), else the first. */
    private static View target(View root, String what, int id) {
        List<View> found = new ArrayList<>();
        collect(root, what, id, found);
        for (View view : found) {
            for (View each = view; each != null; each = each.getParent() instanceof View ? (View) each.getParent() : null) {
                if (each.isClickable() || each.getParent() instanceof android.widget.AdapterView) {
                    return view;
                }
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /** Scrolls the first list that can go further that way by most of its height. */
    private static boolean scroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction) && view.getHeight() > 0) {
            if (view instanceof android.widget.AbsListView) {
                ((android.widget.AbsListView) view).scrollListBy(direction * view.getHeight() * 3 / 4);
            } else {
                view.scrollBy(0, direction * view.getHeight() * 3 / 4);
            }
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scroll(((ViewGroup) view).getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A finger's tap: the view is brought fully on the screen, then a touch goes down and up at its
     * centre through the window, which hands it to whatever view is on top there.
     */
    static void touch(View root, View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The first view that shows the text or has it as description ("up": the toolbar's navigation button). */
    static View find(View view, String what) {
        List<View> found = new ArrayList<>();
        collect(view, what, 0, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown views of the id, or that show the text, in the tree's order. */
    private static void collect(View view, String what, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (id != 0 && view.getId() == id || (what.equals("up") ? view instanceof ImageButton && view.getParent() instanceof android.support.v7.widget.Toolbar
                : view instanceof TextView && what.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && what.contentEquals(view.getContentDescription()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), what, id, found);
            }
        }
    }

    private void show(int step) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
            printToast();
            printChanges();
            return;
        }
        Activity activity = top();
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        View root = topWindow(activity);
        if (root != activity.getWindow().getDecorView()) {
            System.out.println("  (over it, a dialog or popup)");
        }
        print(activity, root);
        printToast();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "screen.png");
        String file = step == 0 ? png : png.replaceFirst("(\\.png)?$", "-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file);
        printChanges();
    }

    /** The window on top: the last dialog or popup of the activity still showing, else its own. */
    private static View topWindow(Activity activity) {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = windows.getRootView(names[i]);
            if (root != null && root != activity.getWindow().getDecorView() && root.isAttachedToWindow()
                    && root.getVisibility() == View.VISIBLE && belongsTo(root.getContext(), activity)) {
                return root;
            }
        }
        return activity.getWindow().getDecorView();
    }

    private static boolean belongsTo(android.content.Context context, Activity activity) {
        while (context instanceof android.content.ContextWrapper) {
            if (context == activity) {
                return true;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    private static void print(Activity activity, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.webkit.WebView) {
            System.out.println("  [web page] " + shadowOf((android.webkit.WebView) view).getLastLoadedUrl());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println("  " + (id.isEmpty() ? "" : "[" + id + "] ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(activity, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
