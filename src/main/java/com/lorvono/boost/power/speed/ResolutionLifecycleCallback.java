/*
 * Lifecycle callback that shows at most one connection error resolution at a time. postError
 * stores a result only when none is pending, then posts a ShowErrorRunnable to the main thread.
 * The slot stays full until clearPendingResult empties it, which also calls onCleared. Cancelling
 * the dialog reports error code 13 before clearing.
 */
package com.lorvono.boost.power.speed;

import android.content.DialogInterface;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ResolutionLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
  protected volatile boolean started;
  /**
   * Holds the error being shown; null means a new error may be posted.
   */
  protected AtomicReference<ResultHolder> pendingResult;
  protected GoogleApiAvailability availability;
  private Handler handler;

  protected ResolutionLifecycleCallback(LifecycleFragment fragment, GoogleApiAvailability availability) {
    super(fragment);
    this.pendingResult = new AtomicReference<>(null);
    this.handler = new Handler(Looper.getMainLooper());
    this.availability = availability;
  }

  protected abstract void onCleared();

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    ConnectionResult result = new ConnectionResult(13, null);
    ResultHolder holder = pendingResult.get();
    // Without a pending result, the request code is reported as -1.
    onResolutionError(result, holder == null ? -1 : holder.requestCode);
    clearPendingResult();
  }

  protected abstract void onResolutionError(ConnectionResult result, int requestCode);

  protected final void clearPendingResult() {
    pendingResult.set(null);
    onCleared();
  }

  public final void postError(ConnectionResult result, int requestCode) {
    ResultHolder holder = new ResultHolder(result, requestCode);

    // compareAndSet drops a second error posted while one is pending, rather than queueing it.
    if (pendingResult.compareAndSet(null, holder)) {
      handler.post(new ShowErrorRunnable(this, holder));
    }
  }

}
