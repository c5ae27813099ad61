/*
 * Runs one turn of combat per button press against the game's current enemy. An attack deals
 * damage from the hero's strength, the enemy's defense and any weapon roll, and if the enemy
 * survives it strikes back through takeDamage. A win pays gold and experience, may raise the level
 * once from MapLoader's level table and records bosses, then clears the enemy and switches to
 * Message. Running away succeeds by the enemy's evade odds.
 */
package com.melvofen.android.saga.stateHandler;

import android.app.Activity;
import android.util.Log;

import com.melvofen.android.saga.Character;
import com.melvofen.android.saga.Critter;
import com.melvofen.android.saga.EasyTrackerWrapper;
import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.Stats;
import com.melvofen.android.saga.dataloader.MapLoader;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.enums.ItemType;
import com.melvofen.android.saga.exception.QuitRequestException;
import com.melvofen.android.saga.item.Weapon;

import java.util.Random;

public class BattleStateHandler extends StateHandlerBase{
    private final static String TAG = "BattleStateHandler";
    /**
     * One generator, shared by every instance, supplies the hit, weapon, escape and damage-spread
     * rolls.
     */
    private static Random rnd = new Random();

    public BattleStateHandler(Game g, Activity act) {
        super(g, act);
    }

    @Override
    public String doAction(int buttonId) throws QuitRequestException {
        String resultantMessage= "";

        Critter enemy = game.getCurrentEnemy();

        // Hit chance for the hero's attack: a blow under 1 damage still lands as 1 with 90% odds.
        int surprise = 90;
        int damageIssued = 0;

        switch(buttonId){
            case R.id.button1://attack
                Character c = game.getCharacter();
                damageIssued += calcDamage(
                        c.getStrength(),
                        enemy.getDefense(),
                        surprise);
                //enhancements
                if (c.getEquipment().containsKey(ItemType.WEAPON)){
                    Log.d(TAG, "Pre bonus damage: " + damageIssued);
                    Weapon w = (Weapon) c.getEquipment().get(ItemType.WEAPON);
                    // The weapon bonus runs from min up to max minus 1, so a Range of 2 to 6 adds
                    // 2 to 5; nextInt needs max above min.
                    damageIssued += rnd.nextInt(w.getDamage().max - w.getDamage().min) + w.getDamage().min;
                }

                Log.d(TAG, "damageIssued = " + damageIssued);
                enemy.setHitPoints(enemy.getHitPoints() - damageIssued);
                // Zero or negative hit points mean victory; otherwise the enemy hits back and the
                // combined dealt-and-taken text is returned.
                if (enemy.getHitPoints() <= 0){
                    resultantMessage = new StringBuilder(activity.getString(R.string.defeat_1))
                            .append(enemy.getType().getName()).append("\n\n").toString();
                    int goldEarned = enemy.getGold();
                    c.setGold(game.getCharacter().getGold() + goldEarned);
                    resultantMessage += activity.getString(R.string.defeat_2)
                            + goldEarned + activity.getString(R.string.defeat_3) + "\n";

                    c.setExp(c.getExp()+enemy.getExperience());
                    resultantMessage += activity.getString(R.string.defeat_4)
                            + enemy.getExperience() + activity.getString(R.string.defeat_5) + "\n";

                    // The defeat text is queued before any level-up text, so the messages show in
                    // that order.
                    game.addMessage(resultantMessage);
                    // This is checked once per victory, so a single win raises at most one level
                    // even if experience passes several thresholds.
                    if (isLevelUp(game)){
                        // Stats for the next level are read before the level is bumped; they
                        // replace maximum health, strength and defense and leave current health as
                        // it was.
                        Stats heroStatsCurrentLevel = MapLoader.getHeroLevelData().get(c.getLevel()+1);
                        c.setLevel(c.getLevel()+1);
                        resultantMessage = new StringBuilder(activity.getString(R.string.lvl_up_1))
                                .append(c.getLevel()).append("!\n\n").toString();
                        c.setMaxHealth(heroStatsCurrentLevel.getHp());
                        resultantMessage += activity.getString(R.string.lvl_up_2)
                                + heroStatsCurrentLevel.getHp() + "\n";
                        c.setStrength(heroStatsCurrentLevel.getStr());
                        resultantMessage += activity.getString(R.string.lvl_up_3)
                                + heroStatsCurrentLevel.getStr() + "\n";
                        c.setDefense(heroStatsCurrentLevel.getDef());
                        resultantMessage += activity.getString(R.string.lvl_up_4)
                                + heroStatsCurrentLevel.getDef();

                        game.addMessage(resultantMessage);
                        EasyTrackerWrapper.send(activity, "level", "level-up", c.getLevel() + "", null);
                    }
                    // A boss win adds the hero's look location to the boss-kill collection and
                    // sends an event labelled name-map:x,y.
                    if (enemy.isBoss()){
                        c.getBossKills().add(c.getLookLocation());
                        EasyTrackerWrapper.send(activity, "battle", "victory",
                                new StringBuilder(enemy.getType().getName()).append("-")
                                        .append(c.getLocation().getMap()).append(":")
                                        .append(c.getLookLocation().x).append(",")
                                        .append(c.getLookLocation().y).toString(), null);
                    }

                    // Clearing the enemy and switching to Message ends the fight; the empty return
                    // leaves the queued messages to report the win.
                    game.setCurrentEnemy(null);

                    game.setGameState(GameState.Message);
                    return "";
                } else {
                    return takeDamage(game, damageIssued);
                }

            // Defend and items change nothing and fall through to return null.
            case R.id.button2://defend

                break;

            case R.id.button3://run
                int attempt = rnd.nextInt(100);
                // attempt is 0 to 99, so an evade of e succeeds on e+1 of 100 rolls: 20 gives 21%,
                // and 100 always escapes.
                if (attempt <= enemy.getType().getEvade()){
                    game.setGameState(GameState.Explore);
                    game.setCurrentEnemy(null);

                    return activity.getString(R.string.got_away);
                } else {
                    // A failed escape still lets the enemy strike, and the report shows 0 damage
                    // dealt.
                    return activity.getString(R.string.run_failed) + takeDamage(game, 0);
                }

            case R.id.button4://items

                break;
        }
        return null;
    }

    /**
     * Damage is offense squared over twice the defense, rounded up. Strength 10 against defense 10
     * gives 5; 50 against 60 gives 20.83, which becomes 21. A defense below 1 counts as 1. Below 1,
     * the result is 1 with hitChance percent odds and 0 otherwise.
     */
    private int calcDamage(int offense, int defense, int hitChance){
        float damageTaken = ((float) offense / Math.max(defense, 1) / 2f) * offense;
        Log.d(TAG, "damage calc = " + damageTaken);
        if (damageTaken < 1f) {
            //Protect against hitChance
            if (rnd.nextInt(100) < hitChance){
                //Report smallest damage of 1
                damageTaken = 1f;
            } else {
                //MISS!!!!
                damageTaken = 0f;
            }
        }
        Log.d(TAG, "damage adj = " + damageTaken);

        Log.d(TAG, "actual damage = " + (int) Math.ceil(damageTaken));

        return (int) Math.ceil(damageTaken);
    }

    private String takeDamage(Game g, int damageIssued) {
        Character c = g.getCharacter();
        Critter enemy = g.getCurrentEnemy();

        // The enemy's blows under 1 damage land as 1 only half the time; defense enhancements add
        // to the hero's base defense.
        int damageTaken = calcDamage(
                enemy.getStrength(),
                c.getDefense() + c.getDefenseEnhancements(),
                50
        );
        Log.d(TAG, "Pre-Adjust damageTaken = " + damageTaken);

        // adjust runs from 0.90 to 1.09 in steps of 0.01, so 20 damage becomes anywhere from 18 to
        // 22 after rounding.
        float adjust = ((float)rnd.nextInt(20))/100 + 0.9f;
        Log.d(TAG, "Adjustment = " + adjust);
        damageTaken = Math.round(damageTaken * adjust);
        Log.d(TAG, "damageTaken = " + damageTaken);

        if (damageTaken < 0) damageTaken = 0;

        c.setCurHealth(c.getCurHealth() - damageTaken);

        // At zero health the fight ends with Dead and no enemy; otherwise the text reports damage
        // dealt and damage taken.
        if(c.getCurHealth() <= 0){
            g.setGameState(GameState.Dead);
            g.setCurrentEnemy(null);
            return activity.getString(R.string.dmg_died);
        } else {
            return activity.getString(R.string.dmg_dealt)
                    + damageIssued
                    + activity.getString(R.string.dmg_taken)
                    + damageTaken;
        }
    }

    private boolean isLevelUp(Game g) {
        Character c = g.getCharacter();
        // At or past the table's size, no level-up is reported.
        if (c.getLevel() >= MapLoader.getHeroLevelData().size()) return false;

        Stats heroStatsNextLevel = MapLoader.getHeroLevelData().get(c.getLevel()+1);
        int nextLevelExp = heroStatsNextLevel.getExp();

        // Experience is cumulative and is not reset here, so the next threshold is compared
        // against the running total.
        return (c.getExp() >= nextLevelExp);
    }

}
