/*
 * Answers the rewarded-video offer. Yes tracks the agreement, shows the video and then falls into
 * the No branch, so both answers track an exit event and return to walking.
 */
package com.melvofen.android.saga.stateHandler;

import android.app.Activity;

import com.melvofen.android.saga.EasyTrackerWrapper;
import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.MelvoFenSagaActivity;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.exception.QuitRequestException;

public class VideoStateHandler extends StateHandlerBase {
    public VideoStateHandler(Game game, Activity activity)
    {
        super(game, activity);
    }

    @Override
    public String doAction(int buttonPressed) throws QuitRequestException
    {
        switch (buttonPressed)
        {
            case R.id.button1: //Yes
                // The activity is cast to MelvoFenSagaActivity to reach showRewardedVideo, so this
                // handler needs that activity type.
                EasyTrackerWrapper.send(activity, "Feature","VideoAd","Agree", null);
                ((MelvoFenSagaActivity)activity).showRewardedVideo();
                game.setGameState(GameState.Explore);
                //Falls through: the exit is tracked as well

            case R.id.button9: //No
                EasyTrackerWrapper.send(activity, "Feature","VideoAd","Exit", null);
                game.setGameState(GameState.Explore);
                break;
        }

        return null;
    }

}
