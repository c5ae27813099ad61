/*
 * Four compass headings, declared in the order north, east, west, south.
 */
package com.melvofen.android.saga.enums;

public enum Direction {
    NORTH,
    EAST,
    WEST,
    SOUTH
}
