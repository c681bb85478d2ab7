/*
 * AdvertisingIdProvider whose two tasks are both already complete with null, so no advertising or
 * publisher id is ever supplied.
 */
package com.lorvono.boost.power.speed;

import javax.annotation.ParametersAreNonnullByDefault;

@KeepAnnotation
@ParametersAreNonnullByDefault
public final class NullAdvertisingIdProvider
    implements AdvertisingIdProvider
{
  @Override
  public final ListenableTask<String> getAdvertisingId()
  {
    return Futures.completedFuture(null);
  }

  @Override
  public final ListenableTask<String> getPublisherId()
  {
    return Futures.completedFuture(null);
  }
}
