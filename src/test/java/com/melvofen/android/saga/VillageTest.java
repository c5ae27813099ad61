/*
 * Sends the hero to the village's service tiles by placing him facing north and pressing button 5,
 * then checks gold, inventory, equipment and messages after each job. Shops list their items in a
 * radio group whose first entry starts checked. With nothing checked, the buy and info buttons
 * leave the message unchanged. The buy helper stocks the inventory before tests that sell or
 * equip.
 */
package com.melvofen.android.saga;

import android.graphics.Point;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melvofen.android.saga.enums.Direction;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.enums.ItemType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs in the village, map 2: the shops, the buyer, the healer, equipment and the video portal. */
public class VillageTest extends GameTestBase {

    /**
     * Text of the radio entry at the index; in a shop this is the name and price, such as "Dagger
     * (10g)".
     */
    private String radioLabel(int index) {
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.radioInventory);
        return ((RadioButton) group.getChildAt(index)).getText().toString();
    }

    /**
     * Unchecks every entry so a test can see what the buttons do with no item chosen.
     */
    private void checkNothing() {
        ((RadioGroup) activity.findViewById(R.id.radioInventory)).clearCheck();
    }

    /** Buys the shop's items at the given indexes with the gold given, and leaves the shop. */
    private void buy(int x, int gold, int... items) {
        // Gold is set first because purchases are paid from it. x picks the shop on row 2, 2 for
        // the weapon shop and 4 for the shield shop, and button 9 leaves it again.
        hero().setGold(gold);
        place(2, x, 2, Direction.NORTH);
        click(R.id.button5);
        for (int item : items) {
            checkItem(item);
            click(R.id.button1);
        }
        click(R.id.button9);
    }

    @Test
    public void buyWithEnoughGoldOrTooLittleAndInfo() {
        newGame();
        place(2, 2, 2, Direction.NORTH);
        assertEquals("Go", label(R.id.button5));
        assertEquals("Welcome to my store!", press(R.id.button5));
        assertTrue(visible(R.id.inventoryLayout));
        assertEquals("Dagger (10g)", radioLabel(0));
        assertEquals("Short Sword (40g)", radioLabel(1));
        // The first entry, Dagger at 10g, is checked from the start, so with no gold the purchase
        // is refused.
        assertEquals("You need 10g to buy this", press(R.id.button1));
        hero().setGold(15);
        assertEquals("You bought Dagger", press(R.id.button1));
        assertEquals(5, hero().getGold());
        assertEquals("Buying. Your gold: 5", text(R.id.inventoryLabel));
        checkNothing();
        // With nothing checked, neither buying nor info does anything and the last message stays;
        // the inventory still holds one dagger.
        assertEquals("You bought Dagger", press(R.id.button1));
        checkNothing();
        assertEquals("You bought Dagger", press(R.id.button3));
        assertEquals(1, hero().getInventory().size());
        checkItem(1);
        assertEquals("Dmg bonus: 2-5", press(R.id.button3));
        click(R.id.button9);
        assertEquals(GameState.Explore, game.getGameState());
        assertFalse(visible(R.id.inventoryLayout));
        place(2, 4, 2, Direction.NORTH);
        click(R.id.button5);
        // In the shield shop, info gives a defense bonus of 1 for both the first and the second
        // entry. With 10 gold the second entry is bought.
        assertEquals("Def +1", press(R.id.button3));
        checkItem(1);
        assertEquals("Def +1", press(R.id.button3));
        hero().setGold(10);
        assertEquals("You bought Wooden Shield", press(R.id.button1));
        assertEquals(2, hero().getInventory().size());
    }

    @Test
    public void sellForTheSellValueOrSayThereIsNothing() {
        newGame();
        // The seller is reached from (2, 5). With an empty inventory he only answers, and the
        // state stays Explore.
        place(2, 2, 5, Direction.NORTH);
        assertEquals("You have nothing to sell.", press(R.id.button5));
        assertEquals(GameState.Explore, game.getGameState());
        buy(2, 10, 0);
        place(2, 2, 5, Direction.NORTH);
        assertEquals("Let me look at your goods.", press(R.id.button5));
        assertEquals(GameState.Selling, game.getGameState());
        // The sell value is half the cost by integer division, so the 10g dagger sells for 5g.
        assertEquals("Dagger (5g)", radioLabel(0));
        checkNothing();
        assertEquals("Let me look at your goods.", press(R.id.button1));
        assertEquals(1, hero().getInventory().size());
        assertEquals("You sold Dagger and gained 5g.", press(R.id.button1));
        assertEquals(5, hero().getGold());
        assertTrue(hero().getInventory().isEmpty());
        assertEquals("You have nothing left to sell.", press(R.id.button1));
        click(R.id.button9);
        assertEquals(GameState.Explore, game.getGameState());
    }

    @Test
    public void healerFillsHealthForGoldAndBecomesTheSavePoint() {
        newGame();
        place(2, 6, 2, Direction.NORTH);
        assertEquals("Your health is already full.", press(R.id.button5));
        // Visiting the healer makes his tile the save location even when no healing is needed.
        assertEquals(new MapPoint(2, new Point(6, 2)), hero().getLastSaveLoc());
        hero().setCurHealth(5);
        hero().setGold(9);
        // Healing costs 10 gold. With 9 it is refused and health stays 5; with 10, health fills to
        // the maximum of 18 and gold drops to 0.
        assertEquals("You need 10 gold to heal.", press(R.id.button5));
        assertEquals(5, hero().getCurHealth());
        hero().setGold(10);
        assertEquals("Your health is restored.", press(R.id.button5));
        assertEquals(18, hero().getCurHealth());
        assertEquals(0, hero().getGold());
    }

    @Test
    public void heroStatsAndEquippingSwapItems() {
        newGame();
        // Button 1 opens the hero's stats. Pressed there again, it moves on to equipping, or only
        // reports that the inventory is empty.
        click(R.id.button1);
        assertEquals(GameState.HeroStats, game.getGameState());
        assertTrue(visible(R.id.heroLayout));
        assertEquals("18/18", text(R.id.heroHP));
        assertEquals("None", text(R.id.heroWeapon));
        assertEquals("Your inventory is empty.", press(R.id.button1));
        click(R.id.button5);
        assertFalse(visible(R.id.heroLayout));
        // 50 gold pays exactly for the dagger (10g) and the short sword (40g).
        buy(2, 50, 0, 1);
        click(R.id.button1);
        click(R.id.button1);
        assertEquals(GameState.Equip, game.getGameState());
        assertEquals("Dagger now equipped", press(R.id.button1));
        assertEquals("Dagger(1-3)", text(R.id.heroWeapon));
        click(R.id.button1);
        // Equipping the short sword puts the dagger back in the inventory, so the slot's item is
        // swapped, not lost.
        assertEquals("Short Sword now equipped", press(R.id.button1));
        assertEquals("Short Sword", hero().getEquipment().get(ItemType.WEAPON).getItemName());
        assertEquals(1, hero().getInventory().size());
        assertEquals("Dagger", hero().getInventory().get(0).getItemName());
        click(R.id.button5);
        buy(4, 10, 1);
        click(R.id.button1);
        click(R.id.button1);
        // The shield is the second entry, behind the dagger. Equipping it raises the shown defense
        // to 2.
        checkItem(1);
        click(R.id.button1);
        assertEquals("Wooden Shield(+1)", text(R.id.heroShield));
        assertEquals("2", text(R.id.heroDef));
    }

    @Test
    public void videoPortalRewardsGoldThroughTheAd() {
        newGame();
        place(2, 4, 5, Direction.NORTH);
        // The portal offers 25 gold for a video: Exit gives nothing, while Watch pays at once and
        // returns to exploring.
        assertEquals("Watch a short video to earn 25 gold?", press(R.id.button5));
        assertEquals("Watch", label(R.id.button1));
        assertEquals("Exit", label(R.id.button9));
        click(R.id.button9);
        assertEquals(0, hero().getGold());
        click(R.id.button5);
        assertEquals("+25g", press(R.id.button1));
        assertEquals(25, hero().getGold());
        assertEquals(GameState.Explore, game.getGameState());
    }
}
