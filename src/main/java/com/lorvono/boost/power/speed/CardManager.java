package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The done page's cards, by name, in the order they were first registered. A name is kept by the
 * first card or factory registered under it; a factory makes a fresh card each time the cards are
 * asked for.
 */
public final class CardManager {
    private static CardManager instance;
    private final Map<String, Object> entries = new LinkedHashMap<>();

    private CardManager() {
    }

    public static synchronized CardManager getInstance() {
        if (instance == null) {
            instance = new CardManager();
        }
        return instance;
    }

    public synchronized void register(Card card) {
        if (!entries.containsKey(card.getCardName())) {
            entries.put(card.getCardName(), card);
        }
    }

    public synchronized void register(CardFactory factory) {
        if (!entries.containsKey(factory.getCardName())) {
            entries.put(factory.getCardName(), factory);
        }
    }

    /** The cards to show now, in order; a card that is not visible is left out. */
    public synchronized List<Card> getVisibleCards() {
        List<Card> cards = new ArrayList<>();
        for (Object entry : entries.values()) {
            Card card = entry instanceof CardFactory ? ((CardFactory) entry).createCard() : (Card) entry;
            if (card != null && card.isVisible()) {
                cards.add(card);
            }
        }
        return cards;
    }
}
