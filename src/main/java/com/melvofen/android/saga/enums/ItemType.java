/*
 * Equipment slots; a character's equipment map is keyed by these.
 */
package com.melvofen.android.saga.enums;

public enum ItemType {

    WEAPON,
    ARMOR,
    SHIELD
}
