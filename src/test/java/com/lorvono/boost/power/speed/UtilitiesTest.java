/*
 * Robolectric tests for small app helpers: the icon loader and decoder that turn a package name or
 * APK path into a scaled drawable, the builder that lists an activity's ancestors as intents, the
 * converter from support-library RemoteInputs to platform ones, the delayed-callback manager's
 * pause and resume against the main looper, and trace sections plus a per-thread boolean. Each
 * test sets up state on Robolectric shadows (package manager, main looper, trace) and reads the
 * result back from the same shadows. Draining the main looper before every test keeps tasks queued
 * at application start out of the timer test's check of the next scheduled task.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;

import java.io.File;
import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    /** What the application's start posted to the main thread is done before each test. */
    @org.junit.Before
    public void settleStart() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void iconDecoderGivesTheIconOfAnInstalledPackageShrunkToFit() throws Exception {
        // Registers a fake installed package whose icon is a 600x400 bitmap, so the decoder has to
        // shrink it to fit the requested box.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new android.content.pm.ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(context.getPackageManager()).installPackage(game);
        Bitmap big = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        shadowOf(context.getPackageManager()).setApplicationIcon(game.packageName, new BitmapDrawable(context.getResources(), big));

        // The fetcher built for the package name supplies, through loadData, the input that the
        // decoder takes.
        DataFetcher fetcher = StringModelLoader.getInstance().buildLoadData(game.packageName, 300, 300);
        assertEquals("PassThroughStringcom.example.game", fetcher.getId());
        // Fitting 600x400 into 300x300 keeps the aspect ratio: scale 300/600 = 0.5 gives 300x200.
        Resource icon = ApplicationIconDecoder.getInstance().decode(fetcher.loadData(0), 300, 300);
        Bitmap shown = ((BitmapDrawable) icon.get()).getBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // The size is width × height × 4 bytes per ARGB_8888 pixel: 300 · 200 · 4 = 240000.
        assertEquals(300 * 200 * 4, icon.getSize());
        // A view not measured yet asks for 1 px: the icon still keeps the 300 px floor.
        assertEquals(300, ((BitmapDrawable) ApplicationIconDecoder.getInstance().decode(game.packageName, 1, 1).get()).getBitmap().getWidth());

        // A package the package manager does not know gives null rather than an exception.
        assertNull(ApplicationIconDecoder.getInstance().decode("com.example.absent", 300, 300));
    }

    @Test
    public void iconDecoderReadsTheIconOfAnApkFile() throws Exception {
        // The build's own resource package is an APK whose manifest names the launcher icon.
        String apk = new File("target/resources.ap_").getAbsolutePath();
        // Here the decoder's input is a file path, not a package name.
        Resource icon = ApplicationIconDecoder.getInstance().decode(apk, 48, 48);
        assertNotNull(icon);
        assertTrue(((Drawable) icon.get()).getIntrinsicWidth() > 0);
    }

    @Test
    public void parentIntentsListFartherAncestorsFirst() {
        // The grandparent link is set after the parent is made, so the chain becomes child →
        // parent → grandparent, and the grandparent has no parent.
        ActivityInfo parent = activity("Parent", null);
        ActivityInfo child = activity("Child", parent.name);
        ActivityInfo grandparent = activity("Grandparent", null);
        parent.parentActivityName = grandparent.name;
        // All three are registered so that each parent can be looked up by its class name.
        for (ActivityInfo info : new ActivityInfo[]{grandparent, parent, child}) {
            shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
        }
        ParentIntentBuilder builder = ParentIntentBuilder.create(context)
                .addParentIntents(new ComponentName(context, child.name));
        // The child itself is not in the list: two intents for two ancestors, the farthest first.
        assertEquals(2, builder.intents.size());
        assertEquals(grandparent.name, builder.intents.get(0).getComponent().getClassName());
        assertEquals(parent.name, builder.intents.get(1).getComponent().getClassName());
    }

    /**
     * Makes an ActivityInfo in the test's own package, named package + "." + name, with an
     * optional parent class name.
     */
    private ActivityInfo activity(String name, String parent) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = context.getPackageName();
        info.name = context.getPackageName() + "." + name;
        info.parentActivityName = parent;
        return info;
    }

    @Test
    public void remoteInputsKeepOrderAndFields() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // The first input sets every field checked below; the second keeps only defaults, so the
        // test also checks that array order is kept.
        android.support.v4.app.RemoteInput first = new android.support.v4.app.RemoteInput.Builder("reply")
                .setLabel("Reply").setChoices(new CharSequence[]{"Yes", "No"}).setAllowFreeFormInput(false).addExtras(extras).build();
        android.support.v4.app.RemoteInput second = new android.support.v4.app.RemoteInput.Builder("note").build();
        android.app.RemoteInput[] platform = RemoteInputs.toRemoteInputs(new android.support.v4.app.RemoteInput[]{first, second});
        assertEquals("reply", platform[0].getResultKey());
        assertEquals("Reply", platform[0].getLabel());
        assertArrayEquals(new CharSequence[]{"Yes", "No"}, platform[0].getChoices());
        assertFalse(platform[0].getAllowFreeFormInput());
        assertEquals("v", platform[0].getExtras().getString("k"));
        assertEquals("note", platform[1].getResultKey());
        // A null array maps to null, not to an empty array.
        assertNull(RemoteInputs.toRemoteInputs(null));
    }

    @Test
    public void delayedCallbacksPauseAndResumeTheCurrentTimer() {
        // The manager is a shared instance, so the test plants its own request as current and
        // clears it at the end.
        DelayedCallbackManager manager = DelayedCallbackManager.getInstance();
        DelayedCallbackManager.Client client = new DelayedCallbackManager.Client() { };
        DelayedCallbackManager.TimerRequest request = new DelayedCallbackManager.TimerRequest();
        request.clientRef = new WeakReference<>(client);
        request.timeoutMillis = -1;
        manager.current = request;
        assertTrue(manager.isActive(client));
        // Only the client held by the current request's weak reference counts as active; a fresh
        // client does not.
        assertFalse(manager.isActive(new DelayedCallbackManager.Client() { }));

        // Resuming a request that is not paused leaves it unpaused.
        manager.resume(client);
        assertFalse(request.paused);
        manager.pause(client);
        assertTrue(request.paused);
        // This resume schedules the timeout on the main looper, read back below as the delay from
        // now.
        manager.resume(client);
        assertFalse(request.paused);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // -1 waits 1500 ms; -2 never times out.
        assertEquals(1500, looper.getNextScheduledTaskTime().toMillis() - android.os.SystemClock.uptimeMillis());
        manager.pause(client);
        // Pausing removes the scheduled timeout: the looper is idle and reports no next task (time
        // 0).
        assertTrue(looper.isIdle() && looper.getNextScheduledTaskTime().toMillis() == 0);
        request.timeoutMillis = -2;
        // With -2, scheduling posts nothing, so there is still no next task.
        manager.schedule(request);
        assertEquals(0, looper.getNextScheduledTaskTime().toMillis());
        // Cleared so no current request stays on the shared manager for later tests.
        manager.current = null;
    }

    @Test
    public void traceSectionsPairUpAndThreadFlagsStartFalse() throws Exception {
        // Sections pair up: after endSection the shadow's section stack is empty again.
        TraceHelper.beginSection("scan");
        assertEquals("scan", org.robolectric.shadows.ShadowTrace.getCurrentSections().peek());
        TraceHelper.endSection();
        assertTrue(org.robolectric.shadows.ShadowTrace.getCurrentSections().isEmpty());

        // A thread that never set the flag reads false; setting true here does not change what the
        // other thread reads.
        final BooleanThreadLocal flag = new BooleanThreadLocal();
        flag.set(Boolean.TRUE);
        final Object[] seen = new Object[1];
        // The value comes out through a one-element array because a lambda may capture only
        // effectively final locals; join makes the write visible before the assert.
        Thread other = new Thread(() -> seen[0] = flag.get());
        other.start();
        other.join();
        assertEquals(Boolean.FALSE, seen[0]);
        assertEquals(Boolean.TRUE, flag.get());
    }
}
