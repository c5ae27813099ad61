/*
 * An ARMOR item that adds a defense value, fixed at construction, to the name and value that Item
 * holds.
 */
package com.melvofen.android.saga.item;

import com.melvofen.android.saga.enums.ItemType;

public class Armor extends Item {
    private int defense = 0;

    public Armor(String armorName, int value, int defValue) {
        super(ItemType.ARMOR, armorName, value);
        defense = defValue;
    }

    public int getDefense() {
        return defense;
    }
}
