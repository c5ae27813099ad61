/*
 * Describes each map tile: the character that encodes it in map data, whether the hero may walk on
 * it, and its 32-pixel cell in the tile sheet. fromChar turns map characters into constants, and
 * rect gives the source rectangle for drawing.
 */
package com.melvofen.android.saga.enums;

import android.graphics.Rect;

public enum TileType{
    //   tileId,        movable, tileX, tileY
    BLANK('-',          true,   4,     3),             // blank

    GRASS('0',            true,    0,     0),
    WATER('1',            false,   1,     0),
    DOCK('2',             true,    2,     0),
    MOUNTAIN('3',         false,   3,     0),

    STONE('9',            false,   0,     1),          // Stone cliff
    TREE_MAPLE('e',       false,   2,     1),
    TREE_PINE('f',        false,   1,     1),
    VILLAGE('k',          true,    3,     1),          // Village sign - Enter to town

    PAVE('l',             true,    4,     0),          // Pavement
    PAVE_LAVA_CRACK('x',  true,    0,     2),          // Pavement
    BUYER('y',           true,    0,     3),         // Item merchants
    WEAPONS('z',         true,    2,     3),
    ARMOR('A',           true,    1,     3),
    HEALER('B',          true,    3,     3),         // Healer tile
    DOOR_BROKEN('C',     true,    2,     2),
    DOOR_OPEN('D',       true,    1,     2),
    PEASANT('Z',         true,    3,     2),         // Peasant
    HOLE_LADDER_UP('-',  true,    4,     2),
    HOLE_LADDER_DOWN('-',true,    4,     1),
    VIDEO_PORTAL('4',   true,   4,  4);

    private final char id;
    private final boolean movable;
    private final Rect rect;
    /**
     * Instance field initializers run before the constructor body, so buildRect already sees these
     * as 32, 32 and 0.
     */
    final int landSrcWidth = 32, landSrcHeight = 32, offset = 0;
    final int landSrcWidthAndSpace = landSrcWidth + offset; // = 32
    final int landSrcHeightAndSpace = landSrcHeight + offset; // = 32

    private TileType(char enumId, boolean isMovable, int tileX, int tileY) {
        id = enumId;
        movable = isMovable;
        rect = buildRect(tileX, tileY);
    }

    /**
     * A character that no constant uses throws RuntimeException.
     */
    public static TileType fromChar(char charId){
        for (TileType entry : TileType.values()){
            if (entry.id == charId) return entry;
        }

        throw new RuntimeException("Invalid tile type defined in the map: " + charId);
    }

    public boolean movable() {
        return movable;
    }

    public char id() { return id;}

    public Rect rect(){
        return rect;
    }

    /**
     * With offset 0, WATER at tile (1,0) gives Rect(32,0,64,32).
     */
    private Rect buildRect(int tileX, int tileY){
        int x1,y1,x2,y2;
        x1 = (tileX * landSrcWidthAndSpace) + offset;
        y1 = (tileY * landSrcHeightAndSpace) + offset;
        x2 = (x1 + landSrcWidth);
        y2 = (y1 + landSrcHeight);

        return new Rect(x1, y1, x2, y2);
    }
}
