package com.melvofen.android.saga;

/**
 * One row of levelup.txt: the hero's stats at a level, or an enemy's base stats and gold.
 */
public class Stats {
    private final int str;
    private final int hp;
    private final int def;
    private final int exp;
    private int gold;

    public Stats(int str, int hp, int def, int exp) {
        this.str = str;
        this.hp = hp;
        this.def = def;
        this.exp = exp;
    }

    public int getStr() {
        return str;
    }

    public int getHp() {
        return hp;
    }

    public int getDef() {
        return def;
    }

    public int getExp() {
        return exp;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
