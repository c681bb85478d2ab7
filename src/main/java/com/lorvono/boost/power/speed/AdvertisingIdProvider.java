package com.lorvono.boost.power.speed;

/**
 * Supplies the advertising id and the publisher id as asynchronous tasks.
 */
public abstract interface AdvertisingIdProvider
{
  public abstract ListenableTask<String> getAdvertisingId();

  public abstract ListenableTask<String> getPublisherId();
}
