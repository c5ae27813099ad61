/*
 * Builds one handler for each of eleven game states up front, all sharing the same Game and
 * Activity, and hands out the cached handler for a state.
 */
package com.melvofen.android.saga.stateHandler;

import android.app.Activity;

import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.enums.GameState;

import java.util.HashMap;
import java.util.Map;

public class StateHandlerFactory {

    private Map<GameState, StateHandlerBase> cache = null;

    public StateHandlerFactory(Game game, Activity activity) {
        cache = new HashMap<>();
        cache.put(GameState.Battle, new BattleStateHandler(game, activity));
        cache.put(GameState.Explore, new ExploreStateHandler(game, activity));
        cache.put(GameState.Menu, new MenuStateHandler(game, activity));
        cache.put(GameState.Dead, new DeadStateHandler(game, activity));
        cache.put(GameState.Shop, new ShopStateHandler(game, activity));
        cache.put(GameState.Message, new MessageStateHandler(game, activity));
        cache.put(GameState.HeroStats, new HeroStatsHandler(game, activity));
        cache.put(GameState.Map, new MapStateHandler(game, activity));
        cache.put(GameState.Equip, new EquipStateHandler(game, activity));
        cache.put(GameState.Selling, new SellingStateHandler(game, activity));
        cache.put(GameState.Video, new VideoStateHandler(game, activity));
    }

    public StateHandlerBase getStateHandler(GameState gameState) {
        if (!cache.containsKey(gameState)) {
            // A state with no handler fails at once with a RuntimeException rather than returning
            // null.
            throw new RuntimeException("StateHandlerFactory does not know about the GameState of " + gameState);
        }
        // The same object is returned on every call for a state, so any field a handler kept would
        // last across presses and state changes.
        return cache.get(gameState);
    }
}
