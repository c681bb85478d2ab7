package com.lorvono.boost.power.speed;

import java.util.Map;

public abstract interface HeadersProvider
{
  /**
   * Headers arrive through a task, so a provider may compute them asynchronously.
   */
  public abstract ListenableTask<Map<String, String>> getHeaders();
}
