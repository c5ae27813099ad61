package com.melvofen.android.saga.item;

import com.melvofen.android.saga.enums.ItemType;

import java.io.Serializable;

/**
 * Something the hero can buy, carry, equip in the slot of its type and sell for half its cost.
 */
public class Item implements Serializable {
    private static final long serialVersionUID = 1L;
    private final ItemType type;
    private final String itemName;
    private final int cost;

    public Item(ItemType type, String itemName, int cost) {
        this.type = type;
        this.itemName = itemName;
        this.cost = cost;
    }

    public ItemType getType() {
        return type;
    }

    public String getItemName() {
        return itemName;
    }

    public int getCost() {
        return cost;
    }

    public int getSellValue() {
        return cost / 2;
    }
}
