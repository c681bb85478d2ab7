/*
 * Each startScan clears the shared cancelled flag and queues a scan on the single worker thread,
 * so scans run one after another. cancelScan sets the flag, which the loop checks before each
 * item, and cancels the ScanTask held in current, which is cleared when a scan ends. The engine
 * calls answer at once on the caller's thread.
 */
package com.ihs.device.clean.security;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.ihs.device.common.HSAppFilter;
import com.lorvono.boost.power.speed.EngineCallbackStub;
import com.lorvono.boost.power.speed.EngineInfoStub;
import com.lorvono.boost.power.speed.ScanCallbackStub;
import com.lorvono.boost.power.speed.ScanCallbackStub2;
import com.lorvono.boost.power.speed.ScanServiceStubs;
import com.lorvono.boost.power.speed.ScanTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the device-cleaning SDK's security service (not served). Bound in the app's own
 * process, it scans on one worker thread: the installed apps that a filter lets through, or the
 * items it is given, each through the app's ScanTask and so through the engine stand-in and the
 * scan cache. The engine has no virus database to update, so it never offers a download.
 */
public class SecurityService extends Service {
    static final String ENGINE_VERSION = "AVL stand-in 1.0";
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile ScanTask current;
    private volatile boolean cancelled;

    private final class LocalBinder extends Binder implements ScanServiceStubs.SecurityServiceInterface {
        @Override
        public void startScan(final int scanType, final HSAppFilter filter, final ScanCallbackStub callback) {
            cancelled = false;
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    scan(installedApps(filter), callback);
                }
            });
        }

        @Override
        public void startScan(final List scanList, final ScanCallbackStub callback) {
            cancelled = false;
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    scan(new ArrayList<HSSecurityInfo>(scanList), callback);
                }
            });
        }

        @Override
        public void cancelScan() {
            cancelled = true;
            ScanTask task = current;
            if (task != null) {
                task.cancel();
            }
        }

        @Override
        public void startEngineScan(int scanType, EngineCallbackStub callback) throws RemoteException {
            callback.onStart();
            callback.onProgress(100);
            callback.onEngineInfo(new HSSecurityEngineInfo(ENGINE_VERSION));
        }

        @Override
        public void stopEngine() {
        }

        @Override
        public void registerEngineInfoListener(EngineInfoStub listener) throws RemoteException {
            listener.onEngineInfo(new HSSecurityEngineInfo(ENGINE_VERSION));
        }

        @Override
        public void startResultScan(boolean enabled, ScanCallbackStub2 callback) throws RemoteException {
            callback.onError(3, "No update to download");
        }

        @Override
        public void cancelEngineScan() {
        }
    }

    private final LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        worker.shutdownNow();
        super.onDestroy();
    }

    List<HSSecurityInfo> installedApps(HSAppFilter filter) {
        PackageManager pm = getPackageManager();
        List<HSSecurityInfo> infos = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (filter == null || filter.accept(this, app)) {
                HSSecurityInfo info = new HSSecurityInfo(app.packageName, String.valueOf(pm.getApplicationLabel(app)), app.sourceDir, true);
                try {
                    info.b = pm.getPackageInfo(app.packageName, 0).lastUpdateTime;
                } catch (PackageManager.NameNotFoundException e) {
                    info.b = System.currentTimeMillis();
                }
                infos.add(info);
            }
        }
        return infos;
    }

    void scan(List<HSSecurityInfo> infos, ScanCallbackStub callback) {
        try {
            for (int i = 0; i < infos.size(); i++) {
                if (cancelled) {
                    callback.onFailure(1, "Canceled");
                    return;
                }
                current = new ScanTask(null);
                current.run(new HSSecurityInfo[]{infos.get(i)});
                callback.onInfo(i, infos.get(i));
                callback.onProgress((i + 1) * 100 / infos.size());
            }
            callback.onComplete();
        } catch (Exception e) {
            try {
                callback.onFailure(4, e.getMessage());
            } catch (RemoteException ignored) {
            }
        } finally {
            current = null;
        }
    }

}
