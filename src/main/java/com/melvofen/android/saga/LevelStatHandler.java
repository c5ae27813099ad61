/*
 * Declares an empty public class with no fields or methods.
 */
package com.melvofen.android.saga;

public class LevelStatHandler {

}
