/*
 * Steps through the game's message queue: Continue drops a queued message while more than one
 * remains, and Escape acts only on the last one.
 */
package com.melvofen.android.saga.stateHandler;

import android.app.Activity;
import android.view.View;

import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.exception.QuitRequestException;

public class MessageStateHandler extends StateHandlerBase
{
    private static final String TAG = MessageStateHandler.class.getSimpleName();

    public MessageStateHandler(Game game, Activity activity)
    {
        super(game, activity);
    }

    @Override
    public String doAction(int buttonPressed) throws QuitRequestException
    {
        switch (buttonPressed)
        {
            case R.id.button3: //Continue
                // The final message is never removed here, so it stays for Escape. For example,
                // with three messages queued, two presses of Continue leave one, and Escape then
                // removes it, returns to walking and hides the message layout.
                if (game.getMessageQueue().size() > 1)
                {
                    game.getMessageQueue().poll();
                }
                break;

            case R.id.button5: //Escape
                if (game.getMessageQueue().size() <= 1)
                {
                    game.getMessageQueue().poll();
                    game.setGameState(GameState.Explore);
                    activity.findViewById(R.id.messageLayout).setVisibility(View.INVISIBLE);
                }
                break;
        }

        return null;
    }
}
