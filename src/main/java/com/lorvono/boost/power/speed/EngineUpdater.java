package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.os.Handler;

import com.ihs.device.clean.security.HSSecurityEngineInfo;
import com.ihs.device.clean.security.HSSecurityInfo;
import com.ihs.device.clean.security.SecurityService;
import com.ihs.device.common.HSAppFilter;

import java.util.List;

/**
 * The app's way to the security service: it starts the engine, the scans, the update check and
 * the virus-database download, each over its own binding, and hands the answers to the caller's
 * listener on the caller's thread.
 */
public final class EngineUpdater {
    public static final EngineUpdater instance = new EngineUpdater();

    /** The download of the virus database; it also holds the pending update check. */
    public final EngineScanController downloadTask = new EngineScanController();

    public interface ScanProgressListener {
        void onProgress(int percent);

        void onInfo(int index, HSSecurityInfo info);

        void onComplete(List<HSSecurityInfo> infos);

        void onCancelled();
    }

    public interface EngineInfoListener2 {
        void onProgress(int percent);

        void onEngineInfo(HSSecurityEngineInfo info);

        void onError(int code, String message);
    }

    public interface EngineInfoCallback {
        void onSuccess(HSSecurityEngineInfo info);

        void onFailed(int code, String message);
    }

    public interface ScanResultListener {
        void onProgress(int percent);

        void onComplete();

        void onFailed(int code, String message);
    }

    private EngineUpdater() {
    }

    public final EngineUpdater prepare() {
        return this;
    }

    private static Intent serviceIntent() {
        return new Intent(AppContext.getContext(), SecurityService.class);
    }

    /** Starts the engine; the listener hears its progress, then its info or an error. */
    public final EngineInfoManager startEngine(int scanType, EngineInfoListener2 listener) {
        EngineInfoManager manager = new EngineInfoManager();
        manager.running.set(true);
        manager.handlers.put(listener, ScanUtils.createHandler(null));
        ServiceBinder binder = new ServiceBinder();
        binder.bind(serviceIntent(), new EngineStartListener(manager, binder, scanType));
        return manager;
    }

    /** Scans the installed apps or the APK files on storage (scanType 1 or 2) that the filter lets through. */
    public final ScanManager scan(int scanType, HSAppFilter filter, ScanProgressListener listener) {
        ScanManager manager = new ScanManager();
        manager.running.set(true);
        manager.addListener(listener);
        ServiceBinder binder = new ServiceBinder();
        binder.bind(serviceIntent(), new ScanStartListener(manager, binder, scanType, filter));
        return manager;
    }

    /** Scans the given items; the listener gets them back sorted by danger level. */
    public final ScanManager scan(List<HSSecurityInfo> scanList, ScanProgressListener listener) {
        ScanManager manager = new ScanManager();
        manager.running.set(true);
        manager.addListener(listener);
        ServiceBinder binder = new ServiceBinder();
        binder.bind(serviceIntent(), new ScanSortedStartListener(manager, binder, scanList));
        return manager;
    }

    /** Asks the service what the engine and the virus database are, and whether an update waits. */
    public static void checkEngineUpdateInfo(EngineUpdater.EngineInfoCallback callback) {
        EngineScanController controller = instance.downloadTask;
        controller.completed.set(true);
        ServiceBinder binder = new ServiceBinder();
        binder.bind(serviceIntent(), new EngineInfoStartListener(controller, ScanUtils.createHandler(null), callback, binder));
    }

    /** Downloads the waiting update; cancel goes through downloadTask. */
    public final void download(ScanResultListener listener) {
        downloadTask.running.set(true);
        downloadTask.handlers.put(listener, ScanUtils.createHandler(null));
        ServiceBinder binder = new ServiceBinder();
        binder.bind(serviceIntent(), new ResultScanStartListener(downloadTask, binder));
    }
}
