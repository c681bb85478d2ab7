/*
 * Runnable that calls DebugLogFlags.logIfEnabled, so it can be posted or scheduled.
 */
package com.lorvono.boost.power.speed;

public final class DebugLogCheckTask implements Runnable
{
  @Override
  public final void run()
  {
    DebugLogFlags.logIfEnabled();
  }
}
