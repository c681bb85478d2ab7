/*
 * Handles the end of the charging memory scan. It builds the status line for the activity's
 * boostView and then starts a second scan over the found list with an EmptyScanListener. On low
 * memory a fixed string is used. Otherwise the text is built from the releasable amount, a suffix
 * that depends on protection, and a random number. An error clears the text.
 */
package com.lorvono.boost.power.speed;

import com.ihs.device.clean.memory.HSAppMemory;

import java.util.List;
import java.util.Random;

final class ResultScanListener implements MemoryScanner.ScanListener {
    final ChargingResultActivity activity;

    ResultScanListener(ChargingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onProgress(int progress, int total, HSAppMemory appMemory) {
    }

    @Override
    public final void onScanned(List<HSAppMemory> list, long memorySize) {
        String statusText;
        if (LowMemoryChecker.isLowMemory()) {
            statusText = activity.getString(R.string.a65);
        } else {
            boolean isAuto = ChargingProtectionHelper.isEnabled(activity);
            // MemoryUtils is refreshed before the releasable amount is read.
            MemoryUtils.update();

            int memoryReleasable = MemoryUtils.getReleasable(true);
            // With protection on the value is used as is. With it off it is scaled by 1.8 and
            // rounded, so 100 becomes 180.
            Integer releaseMemSize = Math.round(isAuto ? (float) memoryReleasable : ((float) memoryReleasable) * 1.8f);
            int suffixResId = isAuto ? R.string.a8k : R.string.a8l;
            // nextInt(20) + 50 yields a value from 50 to 69 on each scan.
            statusText = activity.getString(R.string.a5y, releaseMemSize, activity.getString(suffixResId), (new Random().nextInt(20) + 50));
        }
        activity.boostView.setStatusText(statusText);
        // The follow-up scan uses the list that was just found and passes null as its third
        // argument.
        MemoryScanner.instance.get().scan(list, new EmptyScanListener(activity), null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        // An empty string clears any earlier status text.
        activity.boostView.setStatusText("");
    }
}
