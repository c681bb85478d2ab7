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
 * view's text, "up", "back", "type:ID=TEXT" to fill a field, or "wait:MS" to let time pass) is taken in turn. After the start and after each step it prints the
 * texts on the screen and writes the screen to -Dpng (screen.png, then screen-1.png, ...).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request code that each activity of the stack was started with, -1 when none. */
    private final List<Integer> requestCodes = new ArrayList<>();
    private int toastsShown;

    @Test
    public void start() throws Exception {
        connectServices();
        prepareDevice();
        if ("work".equals(System.getProperty("process"))) {
            // The application's start again, as the ":work" process runs it.
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(java.util.Arrays.asList(
                    new android.app.ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":work", android.os.Process.myPid(), new String[0])));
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
            tap(top(), tap.trim());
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

    static void install(String pkg, String apk) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk;
        info.applicationInfo.publicSourceDir = apk;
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
        while (!stack.isEmpty()) {
            org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(top()).peekNextStartedActivityForResult();
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                requestCodes.set(requestCodes.size() - 1, forResult != null && forResult.intent == next ? forResult.requestCode : -1);
            } else if (next != null) {
                // Another app's screen (a market page, an email) is not opened here, only named.
                System.out.println("== to another app: " + next.getAction() + " " + next.getDataString());
            } else if (top().isFinishing()) {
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

    private static void tap(Activity activity, String what) {
        if (what.equals("back")) {
            activity.onBackPressed();
            return;
        }
        if (what.startsWith("broadcast:")) {
            // broadcast:ACTION,key=value,... sends the action as the system would; package=NAME is
            // its data (package:NAME) and wifi=CONNECTED its network state.
            String[] parts = what.substring(10).split(",");
            Intent intent = new Intent(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].split("=", 2);
                if (pair[0].equals("package")) {
                    intent.setData(android.net.Uri.parse("package:" + pair[1]));
                } else if (pair[0].equals("wifi")) {
                    intent.putExtra("networkInfo", org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.valueOf(pair[1]),
                            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.valueOf(pair[1])));
                } else {
                    intent.putExtra(pair[0], pair[1]);
                }
            }
            activity.sendBroadcast(intent);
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
        if (what.startsWith("wait:")) {
            // Lets the given milliseconds pass on the main thread's clock, a frame at a time.
            for (long t = 0; t < Long.parseLong(what.substring(5)); t += 16) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            }
            idle();
            return;
        }
        View root = topWindow(activity);
        View view = null;
        int id = activity.getResources().getIdentifier(what, "id", activity.getPackageName());
        if (id != 0) {
            view = root.findViewById(id);
        }
        if (view == null) {
            view = find(root, what);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view to tap: " + what);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                // A row of a list: the list takes the tap.
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** "up" is the toolbar's navigation button; anything else a shown text or a view's description. */
    static View find(View view, String what) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (what.equals("up") ? view instanceof ImageButton && view.getParent() instanceof android.support.v7.widget.Toolbar
                : view instanceof TextView && what.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && what.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(int step) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        Activity activity = top();
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        View root = topWindow(activity);
        if (root != activity.getWindow().getDecorView()) {
            System.out.println("  (over it, a dialog or popup)");
        }
        print(activity, root);
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("  (a toast) " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "screen.png");
        String file = step == 0 ? png : png.replaceFirst("(\\.png)?$", "-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file);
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
