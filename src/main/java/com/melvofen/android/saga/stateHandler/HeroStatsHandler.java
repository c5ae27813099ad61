/*
 * Handles the hero stats screen: the first button leaves for the equip screen when the inventory
 * has items, the fifth returns to walking, and both exits hide the stats layout.
 */
package com.melvofen.android.saga.stateHandler;

import android.app.Activity;
import android.view.View;

import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.exception.QuitRequestException;

public class HeroStatsHandler extends StateHandlerBase {
    private static final String TAG = HeroStatsHandler.class.getSimpleName();

    public HeroStatsHandler(Game game, Activity activity) {
        super(game, activity);
    }

    @Override
    public String doAction(int buttonPressed) throws QuitRequestException {
        switch (buttonPressed) {
            case R.id.button1: // Opens Equip inventory if it is not empty
                // With an empty inventory the state and the layout stay as they are, and only a
                // message comes back.
                if (game.getCharacter().getInventory().size() == 0) {
                    return activity.getString(R.string.inventory_empty);
                } else {
                    game.setGameState(GameState.Equip);
                    activity.findViewById(R.id.heroLayout).setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.button5: //Escape
                game.setGameState(GameState.Explore);
                activity.findViewById(R.id.heroLayout).setVisibility(View.INVISIBLE);
                break;
        }

        // Any other button does nothing.
        return null;
    }


}
