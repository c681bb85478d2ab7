package com.lorvono.boost.power.speed;

/**
 * Makes a new card each time the done page is shown.
 */
public interface CardFactory {
    Card createCard();

    String getCardName();
}
