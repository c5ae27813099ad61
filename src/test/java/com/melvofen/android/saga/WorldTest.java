/*
 * Plays map 1 through the activity's buttons, mostly from the start tile (3, 10), and checks the
 * hero's place, his stats and the screen each action leads to. Battles are made reproducible by
 * fixing every roll with rolls(): 0 lets a step start a battle, while 99 is used where walking
 * must not be interrupted. place() puts the hero on any tile facing a chosen way, so a test can
 * reach a link, a villager or the boss directly.
 */
package com.melvofen.android.saga;

import android.graphics.Point;
import android.widget.ImageView;

import com.melvofen.android.saga.dataloader.MapLoader;
import com.melvofen.android.saga.enums.CritterType;
import com.melvofen.android.saga.enums.Direction;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.enums.ItemType;
import com.melvofen.android.saga.item.Weapon;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs on the land, map 1: new game, walking, battles, death, links, villagers, the boss and the map. */
public class WorldTest extends GameTestBase {

    private static MapPoint at(int map, int x, int y) {
        return new MapPoint(map, new Point(x, y));
    }

    @Test
    public void newGameStandsTheHeroAtTheStart() {
        newGame();
        assertEquals(at(1, 3, 10), hero().getLocation());
        assertEquals(18, hero().getCurHealth());
        assertFalse(visible(R.id.mainMenuView));
        // The nine buttons in grid order; button 5 stays blank on the start tile.
        String[] labels = {"Hero", "Up", "Map", "Left", "", "Right", "Save", "Down", "Quit"};
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
                R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(labels[i], label(buttons[i]));
        }
        assertEquals("18", text(R.id.miniHeroHP));
        assertEquals("1", text(R.id.miniHeroLevel));
    }

    @Test
    public void walkingMovesAndTerrainBlocks() {
        newGame();
        rolls(99);
        // Up moves from (3, 10) to (3, 9) and turns the hero north. Right, down and left then
        // bring him back to the start.
        click(R.id.button2);
        assertEquals(at(1, 3, 9), hero().getLocation());
        assertEquals(Direction.NORTH, hero().getDirection());
        click(R.id.button6);
        assertEquals(at(1, 4, 9), hero().getLocation());
        click(R.id.button8);
        click(R.id.button4);
        assertEquals(at(1, 3, 10), hero().getLocation());
        // mountain to the west, water to the south: the hero turns but stays
        click(R.id.button4);
        assertEquals(Direction.WEST, hero().getDirection());
        click(R.id.button8);
        assertEquals(Direction.SOUTH, hero().getDirection());
        assertEquals(at(1, 3, 10), hero().getLocation());
        // Other blocking tiles are checked the same way: a tree north of (5, 5), the map's edge
        // west of x 0, and the boss at (3, 5) north of (3, 6).
        place(1, 5, 5, Direction.SOUTH);
        click(R.id.button2);
        assertEquals("a tree", at(1, 5, 5), hero().getLocation());
        place(1, 0, 9, Direction.SOUTH);
        click(R.id.button4);
        assertEquals("the map's edge", at(1, 0, 9), hero().getLocation());
        place(1, 3, 6, Direction.SOUTH);
        click(R.id.button2);
        assertEquals("the boss", at(1, 3, 6), hero().getLocation());
    }

    /** Steps back and forth with every roll at the given value until a critter appears. */
    private void meetCritter(int roll) {
        newGame();
        rolls(roll);
        // Alternates up and down between (3, 10) and (3, 9) for at most eight steps and stops at
        // the first battle. The assertion fails if no battle comes.
        for (int step = 0; step < 8 && game.getGameState() == GameState.Explore; step++) {
            click(step % 2 == 0 ? R.id.button2 : R.id.button8);
        }
        assertEquals(GameState.Battle, game.getGameState());
    }

    @Test
    public void aStepCanStartABattle() {
        meetCritter(0);
        // With rolls of 0 the critter is a level 1 snake or lizard with 3 hit points, and the
        // battle panel shows its picture.
        assertEquals("A wild critter attacks!", text(R.id.message));
        assertTrue(visible(R.id.battleLayout));
        assertTrue(text(R.id.enemyName).matches("Level: 1 (Snake|Lizard)"));
        assertEquals("HP: 3", text(R.id.enemyHP));
        assertNotNull(((ImageView) activity.findViewById(R.id.battleCritter)).getDrawable());
        assertEquals("Attack", label(R.id.button1));
        assertEquals("Run", label(R.id.button3));
    }

    @Test
    public void crittersComeUpToTheTopOfTheMapsLevelRange() {
        meetCritter(1);
        // Rolls of 1 give a level 2 critter instead.
        assertTrue(text(R.id.enemyName).startsWith("Level: 2 "));
    }

    @Test
    public void aWeaponHitFellsACritterWithNoDefense() {
        meetCritter(0);
        // A 5-6 weapon against this snake with 3 hit points and defense 0 ends the battle in one
        // attack, which leads to the Message state.
        hero().getEquipment().put(ItemType.WEAPON, new Weapon("Club", 10, new Range(5, 6)));
        game.setCurrentEnemy(new Critter(CritterType.SNAKE, 1, 1, 0, 5, 3, 3, 3));
        click(R.id.button1);
        assertEquals(GameState.Message, game.getGameState());
    }

    @Test
    public void winningPaysGoldAndExperienceAndLevelsUp() {
        meetCritter(0);
        String hit = press(R.id.button1);
        // The first attack either wins outright or reports the damage dealt.
        assertTrue(hit, game.getGameState() != GameState.Battle || hit.startsWith("You dealt "));
        fightToEnd();
        // The level 1 critter pays 5 gold and 3 experience. That brings the hero to level 2, with
        // maximum health 24 and strength 2.
        assertEquals(GameState.Message, game.getGameState());
        assertEquals(5, hero().getGold());
        assertEquals(3, hero().getExp());
        assertEquals(2, hero().getLevel());
        assertEquals(24, hero().getMaxHealth());
        assertEquals(2, hero().getStrength());
        assertTrue(game.getMessageQueue().peek().contains("You found 5 gold."));
    }

    @Test
    public void messagesPageWithNextAndCloseWithDone() {
        meetCritter(0);
        fightToEnd();
        assertTrue(visible(R.id.messageLayout));
        assertTrue(text(R.id.messageText).startsWith("You defeated the "));
        assertEquals("Next", label(R.id.button3));
        click(R.id.button5);
        // While Next is offered, Done leaves the queue at two messages. Once Next reaches the
        // level-up text, button 5 reads Done and closes the messages.
        assertEquals("Done is ignored while more remain", 2, game.getMessageQueue().size());
        click(R.id.button3);
        assertEquals("You reached level 2!", text(R.id.messageText).split("\n")[0]);
        assertEquals("Done", label(R.id.button5));
        click(R.id.button5);
        assertEquals(GameState.Explore, game.getGameState());
        assertFalse(visible(R.id.messageLayout));
    }

    @Test
    public void runEscapesOrTakesAFreeHit() {
        meetCritter(0);
        int health = hero().getCurHealth();
        // Run is pressed up to 40 times. A failed try keeps the battle going and reports the
        // exchange, a success returns to exploring, and health can only have dropped.
        for (int tries = 0; tries < 40 && game.getGameState() == GameState.Battle; tries++) {
            String said = press(R.id.button3);
            if (game.getGameState() == GameState.Battle) {
                assertTrue(said, said.startsWith("You could not get away. You dealt 0 damage"));
            } else {
                assertEquals("You got away.", said);
            }
        }
        assertEquals(GameState.Explore, game.getGameState());
        assertFalse(visible(R.id.battleLayout));
        assertTrue(hero().getCurHealth() <= health);
    }

    @Test
    public void deathThenResurrectAtTheStartWithHalfHealthAndMostGold() {
        newGame();
        hero().setGold(99);
        // Facing the boss at (3, 5) with 1 health, the first attack ends in death.
        place(1, 3, 6, Direction.NORTH);
        hero().setCurHealth(1);
        click(R.id.button5);
        assertEquals("You have died.", press(R.id.button1));
        assertEquals(GameState.Dead, game.getGameState());
        assertEquals("Resurrect", label(R.id.button1));
        assertEquals("A light shines on you and you rise again.", press(R.id.button1));
        assertEquals(GameState.Explore, game.getGameState());
        // Resurrection puts the hero back at the start with half of his 18 health, 9, and 79 of
        // his 99 gold.
        assertEquals(at(1, 3, 10), hero().getLocation());
        assertEquals(9, hero().getCurHealth());
        assertEquals(79, hero().getGold());
    }

    @Test
    public void goOnALinkTravelsToTheVillageAndBack() {
        newGame();
        rolls(99);
        // The tile right of the start, (4, 10), is a link. Go leads to map 2 at (2, 8), and Go
        // there leads back to (4, 10).
        click(R.id.button6);
        assertEquals("Go", label(R.id.button5));
        click(R.id.button5);
        assertEquals(at(2, 2, 8), hero().getLocation());
        assertEquals("Go", label(R.id.button5));
        click(R.id.button5);
        assertEquals(at(1, 4, 10), hero().getLocation());
        place(1, 1, 1, Direction.NORTH);
        hero().setExp(2);
        click(R.id.button5);
        assertEquals(0, hero().getGold());
    }

    @Test
    public void talkShowsTheVillagersWords() {
        newGame();
        // Takes map 1's entry out of the loader's link spots, to show that talking does not depend
        // on it.
        MapLoader.getLinkSpots().remove(1); // a map with no links talks all the same
        place(1, 3, 9, Direction.NORTH);
        assertEquals("Talk", label(R.id.button5));
        click(R.id.button5);
        assertEquals(GameState.Message, game.getGameState());
        String said = text(R.id.messageText);
        // The villager's text is wrapped into lines of at most 30 characters; joining them with
        // spaces gives back the string resource.
        assertEquals(activity.getString(R.string.peasant_land), said.replace('\n', ' '));
        for (String line : said.split("\n")) {
            assertTrue(line, line.length() <= 30);
        }
    }

    @Test
    public void aBeatenBossStaysBeatenAndItsTileOpens() {
        newGame();
        place(1, 3, 6, Direction.NORTH);
        assertEquals("Fight", label(R.id.button5));
        assertEquals("Let's slay this beast!", press(R.id.button5));
        // The boss is a level 3 troll with 20 hit points. Strength 20 fells it in one attack, for
        // 40 gold, and records its tile among the boss kills.
        assertEquals("Level: 3 Troll", text(R.id.enemyName));
        assertEquals("HP: 20", text(R.id.enemyHP));
        hero().setStrength(20);
        click(R.id.button1);
        assertEquals(40, hero().getGold());
        assertTrue(hero().getBossKills().contains(at(1, 3, 5)));
        // Next and Done close the messages. After that, the beaten boss's tile offers nothing and
        // can be walked onto.
        click(R.id.button3);
        click(R.id.button5);
        assertEquals("", label(R.id.button5));
        assertEquals("There is nothing here.", press(R.id.button5));
        rolls(99);
        click(R.id.button2);
        assertEquals(at(1, 3, 5), hero().getLocation());
    }

    @Test
    public void mapShowsExploredTilesAndDoneCloses() {
        newGame();
        // A new game already marks tiles around the start as explored, such as (0, 6) and (6, 13),
        // but not (7, 10).
        assertTrue(hero().getExplored().contains(at(1, 0, 6)));
        assertTrue(hero().getExplored().contains(at(1, 6, 13)));
        assertFalse(hero().getExplored().contains(at(1, 7, 10)));
        click(R.id.button3);
        assertEquals(GameState.Map, game.getGameState());
        assertEquals("Done", label(R.id.button5));
        frame();
        click(R.id.button5);
        assertEquals(GameState.Explore, game.getGameState());
    }
}
