/*
 * Builds an immutable tile grid and encounter table from text lines. The header line's second
 * comma field gives the default tile. Each map line is one row of tile characters, and each
 * critter line assigns a level Range to the critter types it names. get returns the default tile
 * for coordinates outside the grid, so callers may probe past the edges.
 */
package com.melvofen.android.saga;

import com.melvofen.android.saga.enums.CritterType;
import com.melvofen.android.saga.enums.TileType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameMap {
    private final int mapId;
    private final TileType defaultTile;
    private final TileType[][] map;
    private final int enemyFrequency;
    private final Map<CritterType, Range> critterTypes;

    public GameMap(int mapId, int enemyFrequency, String headerLine, List<String> mapLines, List<String> critterLines) {
        this.critterTypes = new HashMap<CritterType, Range>();

        this.mapId = mapId;
        this.enemyFrequency = enemyFrequency;

        //Grab header data
        String[] header = headerLine.split(",");
        // The header needs at least two comma-separated fields, and the second must be non-empty.
        defaultTile = TileType.fromChar(header[1].charAt(0));

        //load map
        int w = mapLines.get(0).length();
        int h = mapLines.size();
        // The grid is indexed [x][y]. Width comes from the first row, so mapLines must be
        // non-empty, and a later row longer than the first overflows the array.
        map = new TileType[w][h];
        for(int row = 0; row < mapLines.size(); row++) {
            for(int col = 0; col < mapLines.get(row).length(); col++) {
                map[col][row] = TileType.fromChar(mapLines.get(row).charAt(col));
            }
        }

        //Load critters
        //Name, Level Range, Critter list
        for(int i = 0; i < critterLines.size(); i++) {
            String[] critter = critterLines.get(i).split(",");
            int minLvl = Integer.parseInt(critter[1]);
            int maxLvl = Integer.parseInt(critter[2]);
            // Fields after the first three are critter names, and each shares that line's level
            // range. A line "Cave,2,4,A,B" maps A and B to Range(2,4). A type named again on a
            // later line takes the later range.
            for(int j = 0; j < critter.length - 3; j++) {
                critterTypes.put(CritterType.fromString(critter[j + 3]), new Range(minLvl, maxLvl));
            }
        }
    }

    /**
     * Out-of-range coordinates yield the default tile rather than throwing.
     */
    public TileType get(int x, int y) {
        if(x < 0 || x >= this.getWidth() || y < 0 || y >= this.getHeight()) {
            return defaultTile;
        } else {
            return map[x][y];
        }
    }

    public boolean isInBounds(int x, int y) {
        return !(x < 0 || x >= this.getWidth() || y < 0 || y >= this.getHeight());
    }

    public int getWidth() {
        return map.length;
    }

    public int getHeight() {
        // Reads the first column's length, which is the row count.
        return map[0].length;
    }

    public Map<CritterType, Range> getCritterTypes() {
        return critterTypes;
    }

    public int getMapId() {
        return mapId;
    }

    public TileType getDefaultTile() {
        return defaultTile;
    }

    public int getEnemyFrequency() {
        return enemyFrequency;
    }
}
