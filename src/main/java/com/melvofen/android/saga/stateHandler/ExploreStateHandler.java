/*
 * Turns the walking screen's button presses into game changes and a result string. Move buttons go
 * through doMove, which turns the character, steps into the looked-at cell only if the terrain
 * allows it and no unbeaten boss stands there, and may then start pack battles. The act button
 * goes through doLink, which tries a debug cheat, a map link, a shop, a boss ahead and a villager
 * in that order and stops at the first match. Every lookup uses MapLoader tables keyed first by
 * map id and then by point.
 */
package com.melvofen.android.saga.stateHandler;

import android.app.Activity;
import android.util.Log;

import com.melvofen.android.saga.BuildConfig;
import com.melvofen.android.saga.Character;
import com.melvofen.android.saga.Critter;
import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.LinkHotSpot;
import com.melvofen.android.saga.MapPoint;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.dataloader.MapLoader;
import com.melvofen.android.saga.enums.Direction;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.exception.QuitRequestException;
import com.melvofen.android.saga.exception.SaveRequestException;
import com.melvofen.android.saga.shop.ServiceShop;

import java.util.Map;

/**
 * Handles the walking screen: moves, opening the stats screen and the map, saving, quitting, and the act
 * button for links, shops, bosses and villagers.
 */
public class ExploreStateHandler extends StateHandlerBase
{
    private static final String TAG = ExploreStateHandler.class.getSimpleName();

    public ExploreStateHandler(Game game, Activity activity)
    {
        super(game, activity);
    }

    @Override
    public String doAction(int buttonPressed) throws QuitRequestException, SaveRequestException
    {
        // Buttons 1 and 3 change state and return null, moves and act return their helper's
        // string, save and quit leave by exception, and any other id returns null.
        switch (buttonPressed)
        {
            case R.id.button1: //HeroStats
                game.setGameState(GameState.HeroStats);
                break;

            case R.id.button2: //Move North
                return doMove(Direction.NORTH);

            case R.id.button3: //Map
                game.setGameState(GameState.Map);
                break;

            case R.id.button4: //Move West
                return doMove(Direction.WEST);

            case R.id.button5: //Act (Attack, Talk, Shop)
                return doLink();

            case R.id.button6: //Move East
                return doMove(Direction.EAST);

            case R.id.button7: //Save
                throw new SaveRequestException();

            case R.id.button8: //Move South
                return doMove(Direction.SOUTH);

            case R.id.button9: //Quit
                throw new QuitRequestException();
        }

        return null;
    }

    /**
     * Returns the battle result when a step lands on a map with critter types; otherwise it
     * returns an empty string, whether the step was taken or blocked.
     */
    private String doMove(Direction dir)
    {
        Character character = game.getCharacter();

        // The direction is set before anything else, so a blocked press still leaves the character
        // facing dir.
        character.setDirection(dir);
        MapPoint curLoc = character.getLocation();
        MapPoint lookLoc = character.getLookLocation();

        Log.d(TAG, "Dir: " + character.getDirection() +
                " charLoc: " + curLoc +
                " lookLoc: " + lookLoc);

        //Terrain is movable and is in bounds.
        if (game.getCurrentMap(activity).get(lookLoc.x, lookLoc.y).movable() &&
                game.getCurrentMap(activity).isInBounds(lookLoc.x, lookLoc.y))
        {
            // Boss spots are looked up by the current map's id; a map with no entry yields null,
            // which counts as no boss.
            Map<MapPoint, Critter> bossSpots = MapLoader.getBossSpots().get(game.getCurrentMap(
                    activity).getMapId());

            // A boss cell stays blocked until its point is in the character's boss kills; after
            // that kill the cell is walkable like any other.
            if (bossSpots != null && bossSpots.containsKey(lookLoc) &&
                    !character.getBossKills().contains(lookLoc))
            {
                //Boss or Boss minion is blocking charLoc
            }
            else
            {
                // The step is taken before the encounter check, so a battle starts at the new
                // cell.
                character.setLocation(lookLoc);

                //Check for pack encounters
                if (game.getCurrentMap(activity).getCritterTypes().size() > 0)
                {
                    return game.doBattles(activity);
                }
            }

        }

        //Blocked path; do nothing.
        return "";

    }

    /**
     * Links, shops and villagers are checked on the player's own cell, but bosses on the looked-at
     * cell. Order matters because an earlier match returns before later tables are read, so a link
     * on a shop cell hides the shop.
     */
    private String doLink()
    {
        Character character = game.getCharacter();
        MapPoint location = character.getLocation();

        //Check LinkMap for hotSpot
        Map<MapPoint, LinkHotSpot> linkMap = MapLoader.getLinkSpots().get(location.getMap());

        // A debug build's test cheat.
        if (BuildConfig.DEBUG && location.getMap() == 1 && location.x == 1 && location.y == 1 && character.getExp() == 2)
        {
            // This fires only in a debug build, on map 1 at (1,1), with exactly 2 experience, and
            // it replaces the gold rather than adding to it.
            character.setGold(100000);
            return "Tons of gold added...";
        }
        else if (linkMap != null && linkMap.containsKey(location))
        {
            // The link table maps a point to its target point, which also carries the target map.
            MapPoint newLocation = linkMap.get(location);

            Log.d(TAG, "Hit link at: " + location + ".  Transferred to world " +
                    newLocation.getMap() + " " + newLocation);

            //Change game map
            location.setMap(newLocation.getMap());

            //Change charLoc
            location.set(newLocation.x, newLocation.y);

            // The MapPoint from getLocation is changed in place, its map first and then x and y;
            // null means this act has no message.
            return null;
        }

        //Check shop map to see if we entered a shop.
        if (MapLoader.getShopSpots().get(location.getMap()) != null &&
                MapLoader.getShopSpots().get(location.getMap()).containsKey(location))
        {

            // Each branch fetches the same shop again by map and point; a shop type that matches
            // none of the five strings falls through to the boss check.
            if ("weapons".equals(MapLoader.getShopSpots().get(location.getMap()).get(
                    location).getShopType()))
            {
                // Weapons and armor shops both store the shop for the Shop state, whose handler
                // casts it to an inventory shop.
                game.setCurrentShop(MapLoader.getShopSpots().get(location.getMap())
                        .get(location));
                game.setGameState(GameState.Shop);
                return activity.getString(R.string.welcome_store);
            }
            else if ("armor".equals(MapLoader.getShopSpots().get(location.getMap()).get(
                    location).getShopType()))
            {
                game.setCurrentShop(MapLoader.getShopSpots().get(location.getMap())
                        .get(location));
                game.setGameState(GameState.Shop);
                return activity.getString(R.string.welcome_store);
            }
            else if ("healer".equals(MapLoader.getShopSpots().get(location.getMap()).get(
                    location).getShopType()))
            {
                // The healer becomes the last save location even when healing is refused for full
                // health or for lack of gold.
                character.setLastSaveLoc(location);

                if (character.getCurHealth() == character.getMaxHealth())
                {
                    return activity.getString(R.string.health_full);
                }

                ServiceShop shop = (ServiceShop) MapLoader.getShopSpots().get(
                        location.getMap()).get(location);
                // Healing fills health to the maximum for the full cost. For example, a cost of 20
                // with 15 gold returns the need message with 20 between its two parts, and gold
                // stays at 15.
                if (character.getGold() >= shop.getCost())
                {
                    character.setCurHealth(character.getMaxHealth());
                    character.setGold(character.getGold() - shop.getCost());

                    return activity.getString(R.string.health_filled);
                }

                return activity.getString(R.string.heal_need1) + shop.getCost() +
                        activity.getString(R.string.heal_need2);
            }
            else if ("buyer".equals(MapLoader.getShopSpots().get(location.getMap()).get(
                    location).getShopType()))
            {
                //If player has nothing to sell, we don't switch gameState.
                if (character.getInventory().size() == 0)
                {
                    return activity.getString(R.string.nothing_sell);
                }
                else
                {
                    game.setGameState(GameState.Selling);
                    return activity.getString(R.string.look_at_goods);
                }
            }
            else if ("video".equals(MapLoader.getShopSpots().get(location.getMap()).get(
                    location).getShopType()))
            {
                // The state changes to Video before the player answers, and the returned prompt
                // includes the shop's cost.
                game.setGameState(GameState.Video);
                ServiceShop shop = (ServiceShop) MapLoader.getShopSpots().get(
                        location.getMap()).get(location);
                return activity.getString(R.string.watch_video_1) + " " + shop.getCost() + " " +
                        activity.getString(R.string.watch_video_2);
            }

        }

        //If the player is looking at a boss, time to fight!
        if (MapLoader.getBossSpots().get(location.getMap()) != null &&
                MapLoader.getBossSpots().get(location.getMap()).containsKey(
                        character.getLookLocation()) &&
                !character.getBossKills().contains(character.getLookLocation()))
        {

            // Boss fights use the look location, which is the cell that doMove refuses to enter
            // while the boss is alive.
            game.setGameState(GameState.Battle);

            Critter boss = MapLoader.getBossSpots().get(location.getMap()).get(
                    character.getLookLocation());
            // Hit points are reset to the maximum on every challenge, so each fight starts the
            // stored boss at full health, even if an earlier fight wounded it.
            boss.setHitPoints(boss.getMaxHitPoints());
            game.setCurrentEnemy(boss);

            return activity.getString(R.string.lets_slay);
        }

        //Various villagers
        if (MapLoader.getPeasants().get(location.getMap()) != null &&
                MapLoader.getPeasants().get(location.getMap()).containsKey(location))
        {
            // The villager's text is queued and the Message state is entered; null is returned
            // instead of a string.
            game.addMessage(MapLoader.getPeasants().get(location.getMap()).get(
                    location));
            game.setGameState(GameState.Message);
            return null;
        }

        // This is reached when no table matched, including an unknown shop type or a boss already
        // killed.
        return activity.getString(R.string.nothing_here);

    }

}
