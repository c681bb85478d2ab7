/*
 * Supplies a safe card for one check, keyed by name, when isAvailable allows it.
 */
package com.lorvono.boost.power.speed;

public interface SafeCardProvider {

    String getName();

    boolean isAvailable();

    SafeCard createCard();
}
