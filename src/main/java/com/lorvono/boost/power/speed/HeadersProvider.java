/*
 * Supplies a map of header names to values as an asynchronous task.
 */
package com.lorvono.boost.power.speed;

import java.util.Map;

public interface HeadersProvider
{
  ListenableTask<Map<String, String>> getHeaders();
}
