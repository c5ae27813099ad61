/*
 * Holds one enemy's stats for a battle. Every value is fixed when the critter is built except two:
 * the current hit points, which change through setHitPoints, and the boss flag, which starts false
 * until setBoss turns it on.
 */
package com.melvofen.android.saga;

import com.melvofen.android.saga.enums.CritterType;

/**
 * An enemy in battle: a wandering critter rolled by Game, or a boss placed by the map file.
 */
public class Critter {
    private final CritterType type;
    private final int level;
    private final int strength;
    private final int defense;
    private final int gold;
    private int hitPoints;
    private final int maxHitPoints;
    private final int experience;
    private boolean boss;

    /**
     * Stores each value as given, with no checks, and keeps current and maximum hit points apart,
     * so a critter can start wounded. For example, (SNAKE, 1, 1, 0, 5, 3, 3, 3) is a level 1 snake
     * with strength 1, defense 0, 5 gold, 3 of 3 hit points and 3 experience.
     */
    public Critter(CritterType type, int level, int strength, int defense, int gold,
                   int hitPoints, int maxHitPoints, int experience) {
        this.type = type;
        this.level = level;
        this.strength = strength;
        this.defense = defense;
        this.gold = gold;
        this.hitPoints = hitPoints;
        this.maxHitPoints = maxHitPoints;
        this.experience = experience;
    }

    public CritterType getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getStrength() {
        return strength;
    }

    public int getDefense() {
        return defense;
    }

    public int getGold() {
        return gold;
    }

    public int getHitPoints() {
        return hitPoints;
    }

    public void setHitPoints(int hitPoints) {
        this.hitPoints = hitPoints;
    }

    public int getMaxHitPoints() {
        return maxHitPoints;
    }

    public int getExperience() {
        return experience;
    }

    public boolean isBoss() {
        return boss;
    }

    public void setBoss(boolean boss) {
        this.boss = boss;
    }
}
