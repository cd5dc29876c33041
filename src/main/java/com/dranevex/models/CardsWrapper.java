package com.dranevex.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The root object of assets/cards.json: {"cards": [...]}. The list starts empty, so a wrapper
 * made without the file still has no cards rather than a null list.
 */
public class CardsWrapper {

    private List<Card> cards = new ArrayList<>();

    public List<Card> getCards() {
        return cards;
    }
}
