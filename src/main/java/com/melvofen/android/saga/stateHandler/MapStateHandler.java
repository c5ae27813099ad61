/*
 * Handles the map screen, where the fifth button returns to walking and every other button is
 * ignored; the result is always null, so this screen never sends a message.
 */
package com.melvofen.android.saga.stateHandler;

import android.app.Activity;

import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.exception.QuitRequestException;

public class MapStateHandler extends StateHandlerBase
{
    private static final String TAG = MapStateHandler.class.getSimpleName();

    public MapStateHandler(Game game, Activity activity)
    {
        super(game, activity);
    }

    @Override
    public String doAction(int buttonPressed) throws QuitRequestException
    {
        //We assume that the only button pressed is escape.
        if (buttonPressed == R.id.button5)
        {
            game.setGameState(GameState.Explore);
        }

        return null;
    }


}
