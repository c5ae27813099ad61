/*
 * Holds one play session's state: the character, game state, cached current map, current enemy,
 * shop and a queue of display messages. The character must be set before getCurrentMap or
 * doBattles is called, because both read its location. doBattles rolls for a random encounter
 * using the current map's frequency and critter table, builds an enemy from MapLoader's per-level
 * stats and switches the state to Battle. addMessage word-wraps text before queueing it.
 */
package com.melvofen.android.saga;

import android.content.Context;
import android.util.Log;

import com.melvofen.android.saga.dataloader.MapLoader;
import com.melvofen.android.saga.enums.CritterType;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.shop.ShopBase;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Random;

public class Game {
    private static final String TAG = Game.class.getSimpleName();

    private Character character;

    private GameState gameState;
	
	private boolean showHeroStats;

    private GameMap currentMap;
    private Critter currentEnemy;
    private ShopBase currentShop;
    private Queue<String> messageQueue = new LinkedList<String>();
	
	Random rnd = new Random();
    /**
     * Static, so it is shared by all Game instances. It is the number of calls that are skipped
     * before an encounter can be rolled again.
     */
    private static int lastBattleCountdown = 3;
    private static int lastBattleCountdownMax = 3;
	
	public Character getCharacter() {
		return character;
	}

	public void setCharacter(Character character) {
		this.character = character;
	}

    public GameState getGameState() {
        return gameState;
    }

    public void setGameState(GameState gameState) {
        this.gameState = gameState;
    }

    public String doBattles(Context c) {
        String message = "";
        // With the countdown at 3, the next three calls only decrement it (3→2→1→0). From then on
        // each call rolls 0–99 and fights only if the roll is below the map's frequency and the
        // map lists critters. A failed roll keeps decrementing the counter below zero, which still
        // allows rolls.
        if(lastBattleCountdown > 0 || rnd.nextInt(100) >= getCurrentMap(c).getEnemyFrequency() || getCurrentMap(c).getCritterTypes().size() <= 0) {
            lastBattleCountdown--;
            return message;
        }

        lastBattleCountdown = lastBattleCountdownMax;
        // An existing enemy is kept, so a battle that was left unfinished resumes against the same
        // enemy.
        if(this.getCurrentEnemy() == null) {
            //Generate new enemy
            Log.d(TAG, "Generating enemy");

            //Gen rnd, list is small
            Log.d(TAG, "Random");
            Map<CritterType, Range> critterTypes = getCurrentMap(c).getCritterTypes();
            // Picks uniformly among the map's critter types, in the HashMap's key order.
            int critterRnd = rnd.nextInt(critterTypes.size());
            CritterType enemyType = (CritterType) critterTypes.keySet().toArray()[critterRnd];
            Log.d(TAG, "Critter rnd: " + critterRnd);
            Log.d(TAG, "CritterType: " + enemyType);

            int level;
            // The level is inclusive of both ends: for min 2 and max 5, diff is 3 and nextInt(4) +
            // 2 yields 2 to 5.
            int diff = critterTypes.get(enemyType).max - critterTypes.get(enemyType).min;
            if(diff > 0) {
                level = rnd.nextInt(diff + 1) + critterTypes.get(enemyType).min;
            } else {
                level = critterTypes.get(enemyType).min;
            }

            // The chosen level must exist in the enemy level data, or levelStats is null.
            Stats levelStats = MapLoader.getEnemyLevelData().get(level);

            int gold = calcRandomStat(levelStats.getGold(), enemyType.getGold());
            int hp = calcRandomStat(levelStats.getHp(), enemyType.getHp());
            int str = calcRandomStat(levelStats.getStr(), enemyType.getStr());
            int def = calcRandomStat(levelStats.getDef(), enemyType.getDef());
            int exp = calcRandomStat(levelStats.getExp(), enemyType.getExp());

            Critter critter = new Critter(enemyType, level, str, def, gold, hp, hp, exp);

            setCurrentEnemy(critter);
            Log.d(TAG, String.format("New enemy generated - hp: %d gold: %d str: %d def: %d exp: %d", hp, gold, str, def, exp));
            Log.d(TAG, "Generating enemy [done]");
        }
        setGameState(GameState.Battle);
        message = MelvoFenSagaActivity.getStringRes(R.string.entered_battle);

        return message;
    }

    private int calcRandomStat(int statLevel, int enemyBase) {
        // The multiplier is the rounded value of base/100 + 1. For statLevel 10 and base 50:
        // round(1.5) = 2 and statRet = 20. Then topEnd = round(18.0) = 18 and lowEnd = 2, so the
        // result is 18 or 19. For statRet 1, topEnd is 1 and lowEnd is 0, so the result is 1.
        int statRet = statLevel * Math.round(enemyBase * 1.0f / 100.0f + 1.0f);
        int topEnd = Math.round(statRet * 0.9f);
        int lowEnd = statRet - topEnd;
        if(lowEnd > 0) {
            statRet = topEnd + rnd.nextInt(lowEnd);
        } else {
            statRet = topEnd;
        }

        return statRet;
    }

    public boolean isShowHeroStats() {
        return showHeroStats;
    }

    public void setShowHeroStats(boolean showHeroStats) {
        this.showHeroStats = showHeroStats;
    }

    public Critter getCurrentEnemy() {
        return currentEnemy;
    }

    public void setCurrentEnemy(Critter currentEnemy) {
        this.currentEnemy = currentEnemy;
    }

    public GameMap getCurrentMap(Context c) {
        // Reloads the map whenever the character has moved to a different map id than the cached
        // one.
        if((currentMap == null) || (currentMap.getMapId() != this.getCharacter().getLocation().getMap())) {
            currentMap = MapLoader.loadMap(c, this.getCharacter().getLocation().getMap());
        }

        return currentMap;
    }

    public ShopBase getCurrentShop() {
        return currentShop;
    }

    public void setCurrentShop(ShopBase currentShop) {
        this.currentShop = currentShop;
    }

    public Queue<String> getMessageQueue() {
        return messageQueue;
    }

    /**
     * Wraps at roughly 30 characters. "The slime attacks you for 12 damage" (35 chars) has no
     * newline, and its last space before position 30 is at index 28, so it is queued as "The slime
     * attacks you for 12\ndamage". Text of 30 characters or fewer, or with no space, is queued
     * unchanged.
     */
    public void addMessage(String message) {
        StringBuilder parsedMessage = new StringBuilder();
        while(true) {
            Log.d(TAG, "Message: " + message);
            if(message.length() <= 30 || message.indexOf(" ") == -1) {
                break;
            }
            // Break at a newline within the first 30 chars, else at the last space before it
            int atPos = message.indexOf('\n');
            // Only the first newline is considered; one beyond position 30 stays inside the text
            // and does not set the break.
            if(atPos < 0 || atPos > 30) {
                atPos = message.substring(0, 30).lastIndexOf(" ");
            }
            if(atPos < 0) {
                // No space within the first 30 chars, break at the first space
                atPos = message.indexOf(" ");
            }
            String add = message.substring(0, atPos);
            add = add.trim();
            parsedMessage.append(add);
            parsedMessage.append("\n");
            // Skips the character at the break point, so the space or newline used to split is
            // dropped.
            message = message.substring(atPos + 1, message.length());
        }
        parsedMessage.append(message);
        this.messageQueue.add(parsedMessage.toString());
    }
}
