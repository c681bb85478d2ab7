/*
 * Supplies an advertising id and a publisher id as asynchronous tasks.
 */
package com.lorvono.boost.power.speed;

public interface AdvertisingIdProvider
{
  ListenableTask<String> getAdvertisingId();

  ListenableTask<String> getPublisherId();
}
