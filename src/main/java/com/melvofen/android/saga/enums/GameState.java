/*
 * Game modes; the state handlers set these to move between screens.
 */
package com.melvofen.android.saga.enums;

public enum GameState {
    Menu, Explore, Battle, Dead, Shop, Message, HeroStats, Map, Equip, Selling, Video

}
