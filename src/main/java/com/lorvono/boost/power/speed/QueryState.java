/*
 * Holds the flag IabManager uses to stop overlapping inventory queries.
 */
package com.lorvono.boost.power.speed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class QueryState {
    public AtomicBoolean queryInProgress = new AtomicBoolean(false);
}
