/*
 * Handles the death screen: button1 revives the hero at the last save location with 80% of their
 * gold and half their maximum health, returns to Explore and gives the revival text. Any other
 * button returns null.
 */
package com.melvofen.android.saga.stateHandler;

import android.app.Activity;

import com.melvofen.android.saga.Character;
import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.exception.QuitRequestException;

public class DeadStateHandler extends StateHandlerBase{

    public DeadStateHandler(Game g, Activity act) {
        super(g, act);
    }

    @Override
    public String doAction(int buttonId) throws QuitRequestException {
        if (buttonId == R.id.button1){
            Character c = game.getCharacter();
            // Both cuts truncate: 99 gold leaves 79, and a maximum health of 25 gives 12.
            double goldKept = 0.8 * c.getGold();
            c.setGold((int)goldKept);
            c.setCurHealth(c.getMaxHealth()/2);
            c.setLocation(c.getLastSaveLoc());
            game.setGameState(GameState.Explore);
            return this.activity.getString(R.string.light_shines);
        }
        return null;
    }
}
