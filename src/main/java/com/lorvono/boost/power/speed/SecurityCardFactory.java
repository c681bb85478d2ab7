/*
 * Hands out a new SecurityCard on each createCard call, under the same name.
 */
package com.lorvono.boost.power.speed;

public final class SecurityCardFactory implements CardFactory {

    @Override
    public Card createCard() {
        return new SecurityCard();
    }

    @Override
    public String getCardName() {
        return "Security";
    }
}
