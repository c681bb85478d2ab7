/*
 * A ScanListener whose callbacks all do nothing. ResultScanListener passes it to the follow-up
 * scan it starts on the scanned list, so that scan's progress, results and errors are not used
 * anywhere.
 */
package com.lorvono.boost.power.speed;

import com.ihs.device.clean.memory.HSAppMemory;

import java.util.List;

final class EmptyScanListener implements MemoryScanner.ScanListener {
    final ChargingResultActivity activity;

    EmptyScanListener(ChargingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onProgress(int progress, int total, HSAppMemory appMemory) {
    }

    /**
     * The results of the second scan are dropped.
     */
    @Override
    public final void onScanned(List<HSAppMemory> list, long memorySize) {
    }

    @Override
    public final void onError(int errCode, String message) {
    }
}
