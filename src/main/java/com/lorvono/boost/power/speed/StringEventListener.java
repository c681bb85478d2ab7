/*
 * Receives plain string messages, and named events that carry an int value.
 */
package com.lorvono.boost.power.speed;

public interface StringEventListener
{
  void onMessage(String message);
  
  void onEvent(String event, int value);
}
