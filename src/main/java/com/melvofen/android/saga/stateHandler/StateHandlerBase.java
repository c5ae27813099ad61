/*
 * Base for the per-screen handlers: each one gets the shared Game and Activity, and doAction turns
 * a button view id into a message string or null, or throws to request a quit or a save.
 */
package com.melvofen.android.saga.stateHandler;

import android.app.Activity;

import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.exception.QuitRequestException;
import com.melvofen.android.saga.exception.SaveRequestException;

public abstract class StateHandlerBase {

    protected Game game;
    protected Activity activity;

    public StateHandlerBase(Game game, Activity activity) {
        this.game = game;
        this.activity = activity;
    }

    public abstract String doAction(int buttonPressed) throws QuitRequestException, SaveRequestException;
}
