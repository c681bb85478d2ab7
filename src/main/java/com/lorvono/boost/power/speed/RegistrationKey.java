package com.lorvono.boost.power.speed;

/**
 * Identifies one listener registration; keys are equal only to themselves.
 */
final class RegistrationKey<L> {
    final L listener;

    RegistrationKey(L listener) {
        this.listener = listener;
    }
}
