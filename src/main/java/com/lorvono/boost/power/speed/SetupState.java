/*
 * Holds a single private busy flag that starts out false.
 */
package com.lorvono.boost.power.speed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetupState {
    private AtomicBoolean busy = new AtomicBoolean(false);
}
