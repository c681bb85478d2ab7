package com.lorvono.boost.power.speed;

/**
 * Receives plain messages, and named events that carry an integer value.
 */
public abstract interface StringEventListener
{
  public abstract void onMessage(String paramString);
  
  public abstract void onEvent(String paramString, int paramInt);
}
