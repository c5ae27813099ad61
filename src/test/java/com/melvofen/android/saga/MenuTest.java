/*
 * Drives the menus as a player would, by clicking the activity's views and options menu and
 * reading the dialogs and toasts that Robolectric records. Several tests carry state across
 * restart(): the saved game, the chosen language and the rating counters in shared preferences are
 * still there in the fresh activity. Dialog checks read only the latest alert dialog, so tests
 * that expect several dialogs reset the record between them.
 */
package com.melvofen.android.saga;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.enums.ItemType;
import com.melvofen.android.saga.item.Shield;
import com.melvofen.android.saga.item.Weapon;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu and the options menu: start, save and load, quit, credits, language, contact, rating. */
public class MenuTest extends GameTestBase {
    /**
     * One day in milliseconds, 86,400,000. The trailing L makes the last multiplication long, to
     * match System.currentTimeMillis().
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Builds and starts a new activity, then rebinds game and the surface through start(). Later
     * checks therefore see only what the new instance reloaded from storage.
     */
    private void restart() {
        start(Robolectric.setupActivity(MelvoFenSagaActivity.class));
    }

    /**
     * Message of the most recent alert dialog. A dialog from an earlier step would be read again
     * unless ShadowAlertDialog.reset() clears it first.
     */
    private String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void startShowsTheMainMenu() {
        assertTrue(visible(R.id.mainMenuView));
        assertFalse(visible(R.id.mainGameView));
        assertEquals("New Game", text(R.id.buttonNewGame));
        assertEquals("Load Game", text(R.id.buttonLoadGame));
        assertEquals("Contact Us", text(R.id.buttonContactUs));
        Spinner languages = (Spinner) activity.findViewById(R.id.dropdownLanguage);
        String[] own = {"English", "中文", "Português", "Deutsch", "Español"};
        for (int i = 0; i < own.length; i++) {
            assertEquals(own[i], languages.getItemAtPosition(i));
        }
        assertEquals(0, languages.getSelectedItemPosition());
    }

    @Test
    public void saveWritesTheHeroAndLoadGameReadsItBack() {
        newGame();
        // High rolls keep the step up from starting a battle, so the hero is exploring on (3, 9)
        // when the game is saved.
        rolls(99);
        click(R.id.button2);
        hero().setGold(33);
        hero().getInventory().add(new Weapon("Dagger", 10, new Range(1, 3)));
        hero().getEquipment().put(ItemType.SHIELD, new Shield("Wooden Shield", 10, 1));
        // The Save button writes gold 33, then the menu item saves again with 44. The load below
        // sees 44, so the later save replaces the earlier one.
        assertEquals("Game saved.", press(R.id.button7));
        hero().setGold(44);
        shadowOf(activity).clickMenuItem(R.id.saveGame);
        assertEquals("Game saved.", text(R.id.message));

        restart();
        click(R.id.buttonLoadGame);
        assertEquals(GameState.Explore, game.getGameState());
        assertEquals(new MapPoint(1, new Point(3, 9)), hero().getLocation());
        assertEquals(44, hero().getGold());
        // The weapon's damage range comes back as "1-3" through Range.toString, and the equipped
        // shield keeps its defense of 1.
        assertEquals("1-3", ((Weapon) hero().getInventory().get(0)).getDamage().toString());
        assertEquals(1, ((Shield) hero().getEquipment().get(ItemType.SHIELD)).getDefense());
    }

    @Test
    public void loadGameWithoutASaveStartsTheDefaultHero() {
        // With nothing saved, loading gives the starting hero at (3, 10) with full health of 18.
        click(R.id.buttonLoadGame);
        assertEquals(GameState.Explore, game.getGameState());
        assertEquals(new MapPoint(1, new Point(3, 10)), hero().getLocation());
        assertEquals(18, hero().getCurHealth());
    }

    @Test
    public void quitAsksFromTheButtonTheBackKeyAndTheMenuAndYesCloses() {
        // The back key asks on the main menu too. The record is reset after each check so the next
        // one reads the dialog just opened.
        activity.onBackPressed();
        assertEquals("on the main menu too", "End your quest for now?", dialogMessage());
        ShadowAlertDialog.reset();
        newGame();
        click(R.id.button9);
        assertEquals("End your quest for now?", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.reset();
        activity.onBackPressed();
        assertEquals("End your quest for now?", dialogMessage());
        ShadowAlertDialog.reset();
        shadowOf(activity).clickMenuItem(R.id.quitGame);
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing is checked only after idling the main looper, so any work queued by the answer
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void creditsShowTheCreditsText() {
        shadowOf(activity).clickMenuItem(R.id.credits);
        Menu options = new RoboMenu(activity);
        activity.onCreateOptionsMenu(options);
        assertEquals("Credits", options.findItem(R.id.credits).getTitle().toString());
        assertEquals("Saga RPG: First Blade\nGame, code and world by Melvo Fen.\nThanks for playing!", dialogMessage());
    }

    @Test
    public void choosingALanguageSavesItAndRestartsInIt() {
        ((Spinner) activity.findViewById(R.id.dropdownLanguage)).setSelection(3);
        // Position 3 is Deutsch. Idling the looper lets the selection reach its listener, which
        // finishes the activity and starts it again through the intent read below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        // Starting from that intent shows German texts in the menu, the quit dialog and the game
        // buttons.
        start(Robolectric.buildActivity(MelvoFenSagaActivity.class, again).setup().get());
        assertEquals("Neues Spiel", text(R.id.buttonNewGame));
        activity.onBackPressed();
        assertEquals("Deine Reise jetzt beenden?", dialogMessage());
        assertEquals(3, ((Spinner) activity.findViewById(R.id.dropdownLanguage)).getSelectedItemPosition());
        newGame();
        assertEquals("Held", label(R.id.button1));
        // A plain restart, without that intent, still comes up in German, so the choice was
        // stored.
        restart();
        assertEquals("the choice is kept", "Neues Spiel", text(R.id.buttonNewGame));
    }

    @Test
    public void contactUsOpensAnEmailChooser() {
        click(R.id.buttonContactUs);
        // The button opens a chooser around an ACTION_SEND mail intent to a single address, shows
        // a toast and leaves the game on the menu.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@game.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Emailing support@game.example", ShadowToast.getTextOfLatestToast());
        assertEquals(GameState.Menu, game.getGameState());
    }

    private SharedPreferences rater() {
        return activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }

    @Test
    public void aLevelFiveHeroOnTheThirdStartTwoDaysOnIsAskedToRate() {
        // Two earlier launches, the first one three days back. With the hero at level 5, this new
        // game is the third launch and passes both waits.
        rater().edit().putLong("launch_count", 2)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY).commit();
        hero().setLevel(5);
        newGame();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        // The dialog's content lists its views in order: child 1 is the rate button and child 2
        // the reminder. Clicking child 3 closes the dialog and sets dontshowagain.
        ViewGroup choices = (ViewGroup) ((ViewGroup) asked.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Rate Saga RPG: First Blade", ((android.widget.Button) choices.getChildAt(1)).getText());
        assertEquals("Remind me later", ((android.widget.Button) choices.getChildAt(2)).getText());
        choices.getChildAt(3).performClick();
        assertFalse(asked.isShowing());
        assertTrue(rater().getBoolean("dontshowagain", false));
    }

    @Test
    public void ratingWaitsForLevelFiveThreeStartsAndTwoDays() {
        hero().setLevel(4);
        newGame();
        // At level 4 the new game records no launch at all.
        assertFalse("below level 5 nothing is counted", rater().contains("launch_count"));
        rater().edit().putLong("launch_count", 1)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY).commit();
        restart();
        hero().setLevel(5);
        // The count goes from 1 to 2 here, so even three days on, a second launch shows nothing.
        newGame();
        assertNull("second start", ShadowDialog.getLatestDialog());
        // Now the first launch is only one day back, so the third launch also shows nothing, while
        // the count still reaches 3.
        rater().edit().putLong("date_firstlaunch", System.currentTimeMillis() - DAY).commit();
        restart();
        hero().setLevel(5);
        newGame();
        assertNull("one day after the first", ShadowDialog.getLatestDialog());
        assertEquals(3, rater().getLong("launch_count", 0));
    }
}
