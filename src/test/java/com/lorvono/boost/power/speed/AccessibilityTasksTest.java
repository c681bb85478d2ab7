/*
 * Robolectric tests of the cache-clearing accessibility flow. A singleton controller or a bound
 * service starts a task for a package, and the app opens that package's Settings details page. The
 * test then feeds a fake window event whose node tree stands for that page. Each fake node records
 * itself in clicked when an action is performed on it, and Heard turns callbacks into strings. The
 * tests can therefore check which nodes were clicked and the exact order of callbacks.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.ihs.device.clean.accessibility.AccessibilityTaskService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsNodeShadow.class)
public class AccessibilityTasksTest {
    /**
     * Nodes on which performAction was called, in call order; shared by every node a test builds.
     */
    private final List<AccessibilityNodeInfo> clicked = new ArrayList<>();

    @Before
    public void connect() throws Exception {
        // Runs before each test so the accessibility services are connected before any task
        // starts.
        Start.connectServices();
    }

    private AccessibilityNodeInfo node(String viewId, String className, AccessibilityNodeInfo parent) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setViewIdResourceName(viewId);
        node.setClassName(className);
        node.setText(viewId);
        node.setEnabled(true);
        node.setClickable(true);
        shadowOf(node).setOnPerformActionListener((action, arguments) -> clicked.add(node));
        if (parent != null) {
            shadowOf(parent).addChild(node);
        }
        return node;
    }

    /** The app details page of Settings: three entries, and the two buttons when given. */
    private AccessibilityEvent detailsPage(boolean withButtons) {
        // The root gets its children in this order: three LinearLayout rows at indexes 0 to 2,
        // each holding one title TextView, then, when buttons are wanted, two Buttons at indexes 3
        // and 4.
        AccessibilityNodeInfo root = node(null, "android.widget.FrameLayout", null);
        for (int i = 0; i < 3; i++) {
            node("android:id/title", "android.widget.TextView", node(null, "android.widget.LinearLayout", root));
        }
        for (int i = 0; withButtons && i < 2; i++) {
            node("com.android.settings:id/button", "android.widget.Button", root);
        }
        // A window state change from the Settings package, carrying the details activity's class
        // name, whose source is the root built above.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.settings");
        event.setClassName("com.android.settings.applications.InstalledAppDetailsTop");
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(root);
        return event;
    }

    private static final class Heard implements AccessibilityTaskController.TaskCallback {
        final List<String> events = new ArrayList<>();

        public void onStarted() {
            events.add("started");
        }

        public void onProgress(String message) {
            events.add("progress " + message);
        }

        public void onError(int errorCode, String errorMessage) {
            events.add("error " + errorCode);
        }

        public void onFinished() {
            events.add("finished");
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearsTheCacheOfOnePackageByWalkingItsSettingsPage() {
        AccessibilityTaskController controller = AccessibilityTaskController.InstanceHolder.getInstance();
        Heard heard = new Heard();
        // The first start is for one package. After idling, the app must have opened the Settings
        // details page for it with a package: URI.
        controller.start(2, Arrays.asList("com.example.app"), 5, heard);
        idle();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.app", details.getDataString());

        Heard second = new Heard();
        // A start made while the first task still runs must report only error 2, with no started
        // event.
        controller.start(2, Arrays.asList("com.example.other"), 5, second);
        idle();
        assertEquals("[error 2]", second.events.toString());

        AccessibilityEvent page = detailsPage(true);
        AccessibilityMonitor.MonitorHolder.get().notifyEvent(page);
        idle();
        // The second entry's row, then the second button, were clicked.
        AccessibilityNodeInfo root = page.getSource();
        // Of the five children, the second row (index 1) and the second button (index 4) must be
        // the only nodes clicked, in that order.
        assertEquals(Arrays.asList(root.getChild(1), root.getChild(4)), clicked);
        assertEquals("[started, progress com.example.app, finished]", heard.events.toString());
    }

    @Test
    public void aMissingButtonFailsAndCancelStops() throws Exception {
        // Binding to the service directly returns the binder through which startManual is called.
        IBinder binder = Robolectric.setupService(AccessibilityTaskService.class).onBind(new Intent());
        List<String> results = new ArrayList<>();
        AccessibilityTaskService2.Stub.asInterface(binder).startManual(2, "com.example.app", 5, new ManualAccessibilityListener.Stub() {
            public void onStarted() {
                results.add("done");
            }

            public void onResult(int result, String extra) {
                results.add("failed " + result);
            }

            public IBinder asBinder() {
                return this;
            }
        });
        idle();
        // The page has no buttons, so the task cannot complete its clicks.
        AccessibilityMonitor.MonitorHolder.get().notifyEvent(detailsPage(false));
        // Six seconds of main looper time must be long enough for the task to time out.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertEquals("[failed " + AccessibilityTask2.CODE_ERROR_TIME_OUT + "]", results.toString());

        AccessibilityTaskController controller = AccessibilityTaskController.InstanceHolder.getInstance();
        Heard heard = new Heard();
        controller.start(2, Arrays.asList("com.example.app"), 5, heard);
        idle();
        // Cancelling right after start must give error 1 after started and must leave the clear
        // manager's running flag false.
        controller.cancel();
        idle();
        assertEquals("[started, error 1]", heard.events.toString());
        assertFalse(CacheClearManager.SingletonHolder.getInstance().running.get());
    }
}
