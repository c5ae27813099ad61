package com.melvofen.android.saga;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvofen.android.saga.enums.Direction;
import com.melvofen.android.saga.enums.GameState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import static org.junit.Assert.assertTrue;

/**
 * Starts the activity as the host would, including the part Robolectric leaves out: it creates
 * the game panel's surface and draws frames on a bitmap, since its holder gives no canvas.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected MelvoFenSagaActivity activity;
    protected Game game;

    @Before
    public void startActivity() {
        start(Robolectric.buildActivity(MelvoFenSagaActivity.class).setup().get());
    }

    protected void start(MelvoFenSagaActivity started) {
        activity = started;
        game = activity.gamePanel.game;
        activity.gamePanel.surfaceCreated(activity.gamePanel.getHolder());
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Clicks and returns the text shown under the game view. */
    protected String press(int id) {
        click(id);
        return text(R.id.message);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String label(int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    protected boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected Character hero() {
        return game.getCharacter();
    }

    /** Draws one frame of the current screen, as the surface would. */
    protected void frame() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
        if (game.getGameState() == GameState.Map) {
            activity.gamePanel.mapDisplay.draw(canvas);
        } else {
            activity.gamePanel.exploreDisplay.draw(canvas);
        }
    }

    /** Puts the hero on a tile, facing a way, and shows the screen there. */
    protected void place(int map, int x, int y, Direction facing) {
        hero().setLocation(new MapPoint(map, new Point(x, y)));
        hero().setDirection(facing);
        frame();
        activity.gamePanel.render();
    }

    /** Fixes every roll of the game's random generator at the given value, or the highest below the bound. */
    protected void rolls(final int value) {
        game.rnd = new Random() {
            @Override
            public int nextInt(int bound) {
                return Math.min(value, bound - 1);
            }
        };
    }

    protected void newGame() {
        click(R.id.buttonNewGame);
        frame();
    }

    protected void checkItem(int index) {
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.radioInventory);
        group.check(group.getChildAt(index).getId());
    }

    /** Attacks until the battle ends. */
    protected void fightToEnd() {
        for (int round = 0; round < 50 && game.getGameState() == GameState.Battle; round++) {
            click(R.id.button1);
        }
        assertTrue(game.getGameState() != GameState.Battle);
    }
}
