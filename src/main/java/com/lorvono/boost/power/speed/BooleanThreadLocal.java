/*
 * Thread-local flag whose value starts as false on each thread.
 */
package com.lorvono.boost.power.speed;

public final class BooleanThreadLocal extends ThreadLocal {

  @Override
  protected final Object initialValue() {
    return Boolean.FALSE;
  }
}
