/*
 * Handles the menu screen: the first button resumes walking with a welcome-back message, the ninth
 * asks to quit by throwing QuitRequestException, and any other button returns null with no change.
 */
package com.melvofen.android.saga.stateHandler;

import android.app.Activity;

import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.exception.QuitRequestException;

public class MenuStateHandler extends StateHandlerBase
{
    public MenuStateHandler(Game game, Activity activity)
    {
        super(game, activity);
    }

    @Override
    public String doAction(int buttonPressed) throws QuitRequestException
    {
        switch(buttonPressed)
        {
            case R.id.button1:
                game.setGameState(GameState.Explore);
                return activity.getString(R.string.welcome_back);

            case R.id.button9:
                throw new QuitRequestException();
        }

        return null;
    }

}
