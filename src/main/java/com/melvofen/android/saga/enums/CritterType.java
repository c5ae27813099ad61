/*
 * Catalogues the monster kinds: each constant fixes a sprite cell, a localized display name, and
 * the experience, gold, hit points, strength, defense and evade values that battle code reads.
 * Lookups by raw name go through fromString, while display text comes from getName. The first
 * constant has the name xxx and all-zero stats.
 */
package com.melvofen.android.saga.enums;

import android.graphics.Rect;

import com.melvofen.android.saga.MelvoFenSagaActivity;

/*-------------------------------------------[Critter]-------------------------------------------------------------------*/
public enum CritterType {
    //           critter,                           tileX, tileY, ex,  gp,   hp, str,def, eva
    JUNKXXXXXXXXXXXXXXX("xxx",                       0, 0,   0,   0,   0, 0, 0,  0),
    SNAKE("Snake",                                  1, 5,   0,   0,   0, 0, 0, 90),
    LIZARD("Lizard",                                 3, 4,   10,  10,  0, 0, 0, 85),
    GHOST("Ghost",                                  3, 5,   20,  20, 20, 10, 30, 75),
    WITCH("Witch",                                  2, 4,   50,  50, 50, 15, 60, 30),
    SKELETON("Skeleton",                            2, 5,   50,  50, 50, 30, 40, 30),
    TROLL("Troll",                                  0, 5,   100, 100,100, 50,100, 20),
    DRAGON("Dragon",                                1, 4,   50,  50,  5, 1,  1, 100),
    DRAGONKING("DragonKing",                         0, 4,   50,  50,  5, 1,  1, 100);

    /**
     * name is the raw key that fromString matches; displayName is the string resource looked up
     * for that key.
     */
    private final String name, displayName;
    private final int gold, hp, str, def, evade, exp;
    private final Rect rect;

    /**
     * Runs during enum initialisation, so MelvoFenSagaActivity must be able to resolve strings
     * before CritterType is first used.
     */
    CritterType(String enumName, int tileX, int tileY, int _exp, int _gold, int _hp, int _str, int _def, int _evade) {
        name = enumName;
        displayName = MelvoFenSagaActivity.getStringRes(enumName);
        gold = _gold; hp = _hp; str = _str; def = _def; evade = _evade;
        exp = _exp;
        // Sprite cells are 32 pixels square, so TROLL at tile (0,5) covers Rect(0,160,32,192).
        rect = new Rect(tileX * 32, tileY * 32,
                              tileX * 32 + 32, tileY * 32 + 32);
    }

    /**
     * Matches the raw name case-sensitively, not the display name; an unknown or null name throws
     * RuntimeException.
     */
    public static CritterType fromString(String enumStr){
        for (CritterType entry : CritterType.values()){
            if (entry.name.equals(enumStr)) return entry;
        }
        throw new RuntimeException("Invalid CritterType defined in hotSpots: " + enumStr);
    }

    /**
     * Returns the localized displayName, not the raw name that fromString uses.
     */
    public String getName(){return displayName; }
    public int getGold(){return gold; }
    public int getHp(){return hp; }
    public int getStr(){return str; }
    public int getDef(){return def; }
    public int getEvade(){return evade; }
    public Rect getRect(){return rect; }
    public int getExp(){return exp; }

}
