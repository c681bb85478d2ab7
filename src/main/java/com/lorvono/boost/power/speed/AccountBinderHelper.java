/*
 * Fetches the account from an account accessor binder, giving null when the accessor is null or
 * the remote call fails.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.common.internal.IAccountAccessor;
import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;

public final class AccountBinderHelper extends IAccountAccessor.Stub {

  public static Account getAccountSafely(IAccountAccessor accountAccessor) {
    Account account = null;
    if (accountAccessor != null) {
      // The call runs under this process's identity; the finally block restores the caller's
      // identity whether or not the call throws.
      long token = Binder.clearCallingIdentity();
      try {
        account = accountAccessor.getAccount();
      } catch (RemoteException ignored) {
      } finally {
        Binder.restoreCallingIdentity(token);
      }
    }
    return account;
  }

  @Override
  public final Account getAccount() {
    throw new NoSuchMethodError();
  }
  
  @Override
  public final boolean equals(Object other) {
    throw new NoSuchMethodError();
  }

}
