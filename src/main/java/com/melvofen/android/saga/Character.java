/*
 * Holds the serializable state of the player's hero: health, strength, defense, gold, experience
 * and level, plus position, facing and last save point. It also keeps the sets of boss kills and
 * explored points, the inventory list and the equipped items keyed by item type. Most members are
 * plain accessors. getLookLocation derives the tile in front of the hero from the position and
 * facing, and getDefenseEnhancements totals the defense of the equipped armor and shield.
 */
package com.melvofen.android.saga;

import android.graphics.Point;
import android.util.Log;

import com.melvofen.android.saga.enums.Direction;
import com.melvofen.android.saga.enums.ItemType;
import com.melvofen.android.saga.item.Armor;
import com.melvofen.android.saga.item.Item;
import com.melvofen.android.saga.item.Shield;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Character implements Serializable {
    private static final String TAG = Character.class.getSimpleName();

	/**
	 * Changing this value stops Java serialization from reading any previously serialized form of
	 * this class.
	 */
	private static final long serialVersionUID = -8376614693906339026L;

	private int maxHealth;
	private int curHealth;
	private int strength;
	private MapPoint location;
	private int defense;
	/**
	 * A new character faces south until setDirection is called.
	 */
	private Direction direction = Direction.SOUTH;
    private int gold;
    private int exp;
    private int level;
	
	private Set<MapPoint> bossKills = new HashSet<MapPoint>();
	private List<Item> inventory = new ArrayList<Item>();
	private Map<ItemType, Item> equipment = new HashMap<ItemType, Item>();
	private Set<MapPoint> explored = new HashSet<MapPoint>();

    private MapPoint lastSaveLoc;

	public Character(MapPoint location, int maxHealth, int strength, int defense) {
        super();
        this.location = location;
        // Starts as the same MapPoint object as the spawn location.
        this.lastSaveLoc = this.location;
		this.maxHealth = maxHealth;
		// Health starts full.
		this.curHealth = maxHealth;
		this.strength = strength;
		this.defense = defense;
        this.exp = 0;
        this.level = 1;
	}
	
	public int getMaxHealth() {
		return maxHealth;
	}
	
	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}
	
	public int getCurHealth() {
		return curHealth;
	}
	
	public void setCurHealth(int curHealth) {
		this.curHealth = curHealth;
	}
	
	public int getStrength() {
		return strength;
	}
	
	public void setStrength(int strength) {
		this.strength = strength;
	}

	public MapPoint getLocation() {
		return location;
	}
	
	/**
	 * Returns the adjacent point in the facing direction, on the same map, with y growing
	 * downward: a hero at (4,7) facing NORTH looks at (4,6), and facing EAST looks at (5,7).
	 * Returns null if the direction matches none of the four cases.
	 */
	public MapPoint getLookLocation() {
		MapPoint point = null;
        switch(this.direction) {
            case NORTH:
                point = new MapPoint(this.getLocation().getMap(), new Point(this.getLocation().x, this.getLocation().y-1));
                break;
            case EAST:
                point = new MapPoint(this.getLocation().getMap(), new Point(this.getLocation().x+1, this.getLocation().y));
                break;
            case SOUTH:
                point = new MapPoint(this.getLocation().getMap(), new Point(this.getLocation().x, this.getLocation().y+1));
                break;
            case WEST:
                point = new MapPoint(this.getLocation().getMap(), new Point(this.getLocation().x-1, this.getLocation().y));
                break;
        }

		return point;
	}
	
	public void setLocation(MapPoint location) {
		this.location = location;
	}
	
	public int getDefense() {
		return defense;
	}
	
	public void setDefense(int defense) {
		this.defense = defense;
	}
	
	public Direction getDirection() {
		return direction;
	}
	
	public void setDirection(Direction direction) {
		this.direction = direction;
	}
	
	public int getGold() {
		return gold;
	}
	
	public void setGold(int gold) {
		this.gold = gold;
	}
	
	public int getExp() {
		return exp;
	}
	
	public void setExp(int exp) {
		this.exp = exp;
	}
	
	public int getLevel() {
		return level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	/**
	 * Sums the defense of the items stored under ARMOR and SHIELD, with 0 for an empty slot; the
	 * casts require those keys to hold Armor and Shield instances.
	 */
	public int getDefenseEnhancements() {
		int result = 0;
		
		if(this.getEquipment().containsKey(ItemType.ARMOR)) {
			result += ((Armor)this.getEquipment().get(ItemType.ARMOR)).getDefense();
		}
		
		if(this.getEquipment().containsKey(ItemType.SHIELD)) {
			result += ((Shield)this.getEquipment().get(ItemType.SHIELD)).getDefense();
		} 
		
		return result;
	}

	/**
	 * This getter and the other collection getters return the stored objects themselves, so
	 * callers that modify them change the character directly.
	 */
	public Set<MapPoint> getBossKills() {
		return bossKills;
	}

	public void setBossKills(Set<MapPoint> bossKills) {
		this.bossKills = bossKills;
	}

	public List<Item> getInventory() {
        // Logs the inventory size on every call.
        Log.d(TAG, "Character Inventory size: " + this.inventory.size());

        return inventory;
	}

	public void setInventory(List<Item> inventory) {
		this.inventory = inventory;
	}

	public Map<ItemType, Item> getEquipment() {
		return equipment;
	}

	public void setEquipment(Map<ItemType, Item> equipment) {
		this.equipment = equipment;
	}

	public Set<MapPoint> getExplored() {
		return explored;
	}

	public void setExplored(Set<MapPoint> explored) {
		this.explored = explored;
	}

    public MapPoint getLastSaveLoc() {
        return lastSaveLoc;
    }

    public void setLastSaveLoc(MapPoint lastSaveLoc) {
        this.lastSaveLoc = lastSaveLoc;
    }
}
