/*
 * Parses text resources into game data and keeps it all in static tables keyed by map number.
 * loadMap reads one map file and hands shop, boss and peasant lines to helpers that fill the
 * shared shop, boss and peasant tables; the other lines become a GameMap. The getters for those
 * three tables therefore hold only maps that loadMap has already read. Level statistics and link
 * hot spots come from separate files, which load the first time their getters find the table
 * empty. flushCacheForLocale drops every table, so later calls parse again with the current string
 * resources.
 */
package com.melvofen.android.saga.dataloader;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.util.SparseArray;

import com.melvofen.android.saga.Critter;
import com.melvofen.android.saga.EasyTrackerWrapper;
import com.melvofen.android.saga.GameMap;
import com.melvofen.android.saga.MelvoFenSagaActivity;
import com.melvofen.android.saga.LinkHotSpot;
import com.melvofen.android.saga.MapPoint;
import com.melvofen.android.saga.Range;
import com.melvofen.android.saga.Stats;
import com.melvofen.android.saga.enums.CritterType;
import com.melvofen.android.saga.enums.TileType;
import com.melvofen.android.saga.item.Armor;
import com.melvofen.android.saga.item.Shield;
import com.melvofen.android.saga.item.Weapon;
import com.melvofen.android.saga.shop.InventoryShop;
import com.melvofen.android.saga.shop.ServiceShop;
import com.melvofen.android.saga.shop.ShopBase;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for creating the maps data for the hero to run around in.
 */
public class MapLoader {

	private static final String TAG = MapLoader.class.getSimpleName();
    /**
     * Parsed maps by map number. A failed parse stores null, which the cache check in loadMap
     * treats as absent, so the next call tries again.
     */
    private static SparseArray<GameMap> mapCache = new SparseArray<GameMap>();
	/**
	 * Per map number, link hot spots keyed by their point on that map; each link fills entries on
	 * both of the maps it joins.
	 */
	private static SparseArray<Map<MapPoint, LinkHotSpot>> linkSpots = new SparseArray<Map<MapPoint, LinkHotSpot>>();
	private static SparseArray<Map<MapPoint, ShopBase>> shopSpots = new SparseArray<Map<MapPoint, ShopBase>>();
	private static SparseArray<Map<MapPoint, Critter>> bossSpots = new SparseArray<Map<MapPoint, Critter>>();
	private static SparseArray<Stats> heroLevelStats = new SparseArray<Stats>();
	private static SparseArray<Stats> enemyLevelStats = new SparseArray<Stats>();
	/**
	 * Per map, peasant messages keyed by position, already resolved from string resources where
	 * the file asks for it.
	 */
	private static SparseArray<Map<MapPoint, String>> peasants = new SparseArray<Map<MapPoint, String>>();

    /**
     * Clear the cache if the locale changes and we need to reload
     * some of the text
     */
    public static void flushCacheForLocale() {
        // New tables replace the old ones rather than clearing them, so a table a caller got from
        // an earlier getter keeps its old contents.
        mapCache = new SparseArray<GameMap>();
        linkSpots = new SparseArray<Map<MapPoint, LinkHotSpot>>();
        shopSpots = new SparseArray<Map<MapPoint, ShopBase>>();
        bossSpots = new SparseArray<Map<MapPoint, Critter>>();
        heroLevelStats = new SparseArray<Stats>();
        enemyLevelStats = new SparseArray<Stats>();
        peasants = new SparseArray<Map<MapPoint, String>>();
    }

	/**
	 * @param mapNumber
	 *            the number of the map data file to load & parse
	 * 
	 * @return the GameMap object for the current level
	 */
    public static GameMap loadMap(Context context, int mapNumber) {

        // The tracking event is sent on every call, cache hits included.
        EasyTrackerWrapper.send(context, "location", "change-map", "" + mapNumber, null);

        if (mapCache.get(mapNumber) != null) {
            Log.d(TAG, "Loading map from cache");
            return mapCache.get(mapNumber);
        }
        Log.d(TAG, "Loading map");

        GameMap result = null;
        try {
            List<String> defList = new ArrayList<String>();
            List<String> enemyList = new ArrayList<String>();
            int enemyFreq = 0;
            String headerLine = null;
            String line = null;

            InputStream stream = MapLoader.class
                    .getResourceAsStream("/com/melvofen/android/saga/data/maps/"
                            + mapNumber + ".txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            while ((line = reader.readLine()) != null) {
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                // This test must come before the plain "enemy" prefix, which would also match
                // these lines; the value is the second comma field, so "enemyFrequency,20" gives
                // 20.
                if (line.startsWith("enemyFrequency")) {
                    enemyFreq = Integer.parseInt(line.split(",")[1]);
                    continue;
                } else if (line.startsWith("enemy")) {
                    enemyList.add(line);
                } else if (line.startsWith("default")) {
                    // If there are several default lines, only the last one is kept.
                    headerLine = line;
                } else if (line.startsWith("shop")) {
                    // Shop, boss and peasant lines go to the shared tables and do not reach the
                    // GameMap.
                    loadShop(line, mapNumber);
                } else if (line.startsWith("boss")) {
                    loadBoss(line, mapNumber);
                } else if (line.startsWith("peasant")) {
                    loadPeasant(line, mapNumber);
                } else {
                    // Any other line counts as map definition and is kept in file order.
                    defList.add(line);
                }
            }
            stream.close();
            result = new GameMap(mapNumber, enemyFreq, headerLine, defList, enemyList);

        } catch (Exception e) {
            // A missing resource gives a null stream, which makes the reader constructor throw;
            // any failure ends here with result still null.
            System.err.println("Error: " + e.getMessage());
            e.printStackTrace();
        }
        Log.d(TAG, "Loading map [done]");
        mapCache.put(mapNumber, result);
        return result;
    }

	/**
	 * Parses shop,x,y,type followed by fields that depend on the type, and stores the shop at that
	 * point, replacing any shop already there.
	 */
	private static void loadShop(String line, int mapNumber) {
		String[] tokens = line.split(",");
		MapPoint point = new MapPoint(mapNumber, new Point(
				Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2])));
		
		if (shopSpots.get(mapNumber) == null) {
			shopSpots.put(mapNumber, new HashMap<MapPoint, ShopBase>());
		}
		Map<MapPoint, ShopBase> mapSpotInfo = shopSpots.get(mapNumber);
		
		ShopBase shop = null;
		String shopType = tokens[3];
		if ("weapons".equals(shopType)) {
			InventoryShop weaponsShop = new InventoryShop(shopType);
			shop = weaponsShop;
			// Each weapon takes three fields: a string resource name, an integer and a range text.
			// The calls advance i, so 4 plus 3n tokens give n weapons; for example, 10 tokens give
			// two.
			for (int i = 4; i < tokens.length; ) {
				Log.d(TAG,  "Weapons counter " + i);
				weaponsShop.getInventory().add(new Weapon(
						MelvoFenSagaActivity.getStringRes(tokens[i++]),
						Integer.parseInt(tokens[i++]),
						new Range(tokens[i++])));
			}
		} else if ("armor".equals(shopType)) {
			InventoryShop armorShop = new InventoryShop(shopType);
            shop = armorShop;
			for (int i = 4; i < tokens.length;) {
                // each entry starts with its kind, "armor" or a shield
                if ("armor".equals(tokens[i++].toLowerCase())) {
                    // Both kinds read three fields after the kind word: a name resource, then two
                    // integers, so each entry spans four tokens.
                    armorShop.getInventory().add(new Armor(
                            MelvoFenSagaActivity.getStringRes(tokens[i++]),
                            Integer.parseInt(tokens[i++]),
                            Integer.parseInt(tokens[i++])));
                } else {
                    armorShop.getInventory().add(new Shield(
                            MelvoFenSagaActivity.getStringRes(tokens[i++]),
                            Integer.parseInt(tokens[i++]),
                            Integer.parseInt(tokens[i++])));
                }
            }
		} else if ("healer".equals(shopType) || "video".equals(shopType)) {
			// Healer and video shops read one integer from token 4; a buyer reads none and gets 0.
			shop = new ServiceShop(shopType, Integer.parseInt(tokens[4]));
		} else if ("buyer".equals(shopType)) {
			shop = new ServiceShop(shopType, 0);
		}
		// An unrecognized type leaves shop null, and that null is still stored at the point.
		mapSpotInfo.put(point, shop);
	}

    /**
     * Records the text for a peasant's point. A leading # marks a string resource name; any other
     * text is used as written.
     */
    private static void loadPeasant(String line, int mapNumber) {
        String[] tokens = line.split(",");
        MapPoint point = new MapPoint(mapNumber, new Point(
                Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2])));

        if (peasants.get(mapNumber) == null) {
            peasants.put(mapNumber, new HashMap<MapPoint, String>());
        }
        // Only the fourth comma field is read, so a literal message cannot contain commas.
        String message = tokens[3].startsWith("#") ?
                MelvoFenSagaActivity.getStringRes(tokens[3].substring(1)) : tokens[3];
        peasants.get(mapNumber).put(point, message);
    }

    /**
     * Builds a boss Critter from boss,x,y,type followed by integers in tokens 4 through 9, and
     * places it at that point.
     */
    private static void loadBoss(String line, int mapNumber) {
		String[] tokens = line.split(",");
		MapPoint point = new MapPoint(mapNumber, new Point(
				Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2])));

		if (bossSpots.get(mapNumber) == null) {
			bossSpots.put(mapNumber, new HashMap<MapPoint, Critter>());
		}
		
		Map<MapPoint, Critter> bossSpot = bossSpots.get(mapNumber);
		// Tokens reach the constructor in the order 4, 7, 8, 5, 6, 6, 9, and token 6 supplies two
		// arguments.
		Critter critter = new Critter(CritterType.fromString(tokens[3]), Integer
                .parseInt(tokens[4]), Integer.parseInt(tokens[7]), Integer
                .parseInt(tokens[8]), Integer.parseInt(tokens[5]), Integer
                .parseInt(tokens[6]), Integer.parseInt(tokens[6]), Integer
                .parseInt(tokens[9]));
        critter.setBoss(true);
		bossSpot.put(point, critter);
	}

	/**
	 * Loads hotSpots.txt on first use. If that file yields no link lines, every call reads it
	 * again.
	 */
	public static SparseArray<Map<MapPoint, LinkHotSpot>> getLinkSpots() {
		if (linkSpots.size() == 0) {
			loadHotSpotsData();
		}
		return linkSpots;
	}
	
	/**
	 * Not lazy: holds only the maps that loadMap has parsed since the last flush.
	 */
	public static SparseArray<Map<MapPoint, ShopBase>> getShopSpots() {
		return shopSpots;
	}
	
	public static SparseArray<Map<MapPoint, Critter>> getBossSpots() {
		return bossSpots;
	}
	
	/**
	 * One read of levelup.txt fills both the hero and the enemy table, so calling either getter
	 * first readies the other.
	 */
	public static SparseArray<Stats> getHeroLevelData() {
		if (heroLevelStats.size() == 0) {
			loadLevelData();
		}
		return heroLevelStats;
	}
	
	public static SparseArray<Stats> getEnemyLevelData() {
		if (enemyLevelStats.size() == 0) {
			loadLevelData();
		}
		return enemyLevelStats;
	}

	/**
	 * Lines are type,level,hp,strength,defense,experience, plus gold for enemies. Rows of other
	 * types are ignored, and a repeated level overwrites the earlier row.
	 */
	private static void loadLevelData() {
		Log.d(TAG, "Loading level data");
		String line = null;
		InputStream stream = MapLoader.class
				.getResourceAsStream("/com/melvofen/android/saga/data/maps/levelup.txt");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("#") || line.length() == 0) {
					continue;
				}
				String[] tokens = line.split(",");
				String type = tokens[0];
				int level = Integer.parseInt(tokens[1]);
				int hp = Integer.parseInt(tokens[2]);
				int strength = Integer.parseInt(tokens[3]);
				int defense = Integer.parseInt(tokens[4]);
				int experience = Integer.parseInt(tokens[5]);
				
				// The constructor takes strength first, so the fields are reordered from the
				// file's hp-first layout.
				Stats stats = new Stats(strength, hp, defense, experience);
				if ("hero".equals(type)) {
					heroLevelStats.put(level, stats);
				} else if ("enemy".equals(type)) {
					int gold = Integer.parseInt(tokens[6]);
					stats.setGold(gold);
					enemyLevelStats.put(level, stats);
				}
			}
			stream.close();
			Log.d(TAG, "Loading level data [done]");
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Reads lines of the form link,map,x,y,returnTile,destMap,destX,destY,destTile; lines of any
	 * other type are skipped.
	 */
	private static void loadHotSpotsData() {
		Log.d(TAG, "Loading hot spots data");
		String line = null;
		InputStream stream = MapLoader.class
				.getResourceAsStream("/com/melvofen/android/saga/data/maps/hotSpots.txt");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("#") || line.length() == 0) {
					continue;
				}
				String[] tokens = line.split(",");
				String type = tokens[0];
				int mapNumber = Integer.parseInt(tokens[1]);
				MapPoint point = new MapPoint(mapNumber, new Point(
						Integer.parseInt(tokens[2]), Integer.parseInt(tokens[3])));
				if ("link".equals(type)) {
					TileType returnSpot = TileType.valueOf(tokens[4]);
					int destMapNumber = Integer.parseInt(tokens[5]);
					int xDest = Integer.parseInt(tokens[6]);
					int yDest = Integer.parseInt(tokens[7]);
					TileType destSpot = TileType.valueOf(tokens[8]);
					// Both ends get a table before either put, since a link may lead to a map that
					// has no links of its own.
					if (linkSpots.get(mapNumber) == null) {
						linkSpots.put(mapNumber, new HashMap<MapPoint, LinkHotSpot>());
					}
					if (linkSpots.get(destMapNumber) == null) {
						linkSpots.put(destMapNumber, new HashMap<MapPoint, LinkHotSpot>());
					}
					// Each line registers a two-way link. A link from map 1 at (3,4) to map 2 at
					// (7,8) gives map 1 an entry at (3,4) leading to (7,8) on map 2, and map 2 an
					// entry at (7,8) leading back to (3,4) on map 1, each with its own tile type.
					linkSpots.get(mapNumber).put(point,
							new LinkHotSpot(returnSpot, destMapNumber, new Point(xDest, yDest)));
					linkSpots
							.get(destMapNumber)
							.put(new MapPoint(destMapNumber, new Point(xDest, yDest)),
									new LinkHotSpot(destSpot, mapNumber, point));
				}
			}
			stream.close();
			Log.d(TAG, "Loading hot spots data [done]");
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Unlike getEnemyLevelData, this returns the enemy table without loading it, so the table
	 * stays empty until one of the level getters has run.
	 */
	public static SparseArray<Stats> getEnemyLevelStats() {
		return enemyLevelStats;
	}

	/**
	 * Holds only the maps that loadMap has already read.
	 */
	public static SparseArray<Map<MapPoint, String>> getPeasants() {
		return peasants;
	}

}
