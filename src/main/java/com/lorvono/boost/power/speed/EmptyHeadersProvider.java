/*
 * HeadersProvider whose task is already complete with Collections.emptyMap(), an empty immutable
 * map.
 */
package com.lorvono.boost.power.speed;

import java.util.Collections;
import java.util.Map;

@KeepAnnotation
public final class EmptyHeadersProvider
    implements HeadersProvider
{
  @Override
  public final ListenableTask<Map<String, String>> getHeaders()
  {
    return Futures.completedFuture(Collections.emptyMap());
  }
}
