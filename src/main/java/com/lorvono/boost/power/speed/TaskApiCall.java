/*
 * Base for API calls that finish a TaskCompletionSource. run calls doExecute. A remote failure
 * completes the task with an ApiException built from the converted status, while a runtime
 * exception completes it with that exception.
 */
package com.lorvono.boost.power.speed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

abstract class TaskApiCall<T> extends ApiCallBase {

  protected final TaskCompletionSource<T> completer;

  public TaskApiCall(TaskCompletionSource<T> completer) {
    this.completer = completer;
  }

  @Override
  public void onFailure(Status status) {
    completer.trySetException(new ApiException(status));
  }

  @Override
  public void onException(RuntimeException e) {
    completer.trySetException(e);
  }

  @Override
  public final void run(ApiClient<?> client) throws DeadObjectException {

    try {
      doExecute(client);
    } catch (DeadObjectException e) {
      onFailure(ExceptionConverter.toStatus(e));
      // A dead binder is rethrown after failing the task so the caller of run sees it; other
      // remote errors stop here.
      throw e;
    } catch (RemoteException e) {
      onFailure(ExceptionConverter.toStatus(e));
    } catch (RuntimeException e) {
      onException(e);
    }
  }

  protected abstract void doExecute(ApiClient<?> client) throws RemoteException;
}
