/*
 * A WEAPON item holding a damage Range; each attack in battle adds a random roll from that range.
 */
package com.melvofen.android.saga.item;

import com.melvofen.android.saga.Range;
import com.melvofen.android.saga.enums.ItemType;

public class Weapon extends Item {
    private Range damage;

    public Weapon(String weaponName, int value, Range inDmg) {
        super(ItemType.WEAPON, weaponName, value);
        damage = inDmg;
    }

    public Range getDamage() {
        return damage;
    }
}
