/*
 * A SHIELD item with a defense value set once in the constructor; otherwise it has the same shape
 * as Armor.
 */
package com.melvofen.android.saga.item;

import com.melvofen.android.saga.enums.ItemType;

public class Shield extends Item {
    private int defense = 0;

    public Shield(String shieldName, int value, int defValue) {
        super(ItemType.SHIELD, shieldName, value);
        defense = defValue;
    }

    public int getDefense() {
        return defense;
    }
}
