/*
 * Names one security check and creates its danger card when isAvailable holds.
 */
package com.lorvono.boost.power.speed;

public interface SecurityIssue {

    String getName();

    boolean isAvailable();

    DangerCard createCard();
}
