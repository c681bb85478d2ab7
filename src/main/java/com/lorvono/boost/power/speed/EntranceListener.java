package com.lorvono.boost.power.speed;

/**
 * Hears when the entrance card can be shown, and when it has shown.
 */
public interface EntranceListener {
    void onReady();

    void onShown();
}
