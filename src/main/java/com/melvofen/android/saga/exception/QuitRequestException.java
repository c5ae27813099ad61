/*
 * Checked exception with no message, declared by the state handlers' doAction.
 */
package com.melvofen.android.saga.exception;

public class QuitRequestException extends Exception {
    private static final long serialVersionUID = 1L;

    public QuitRequestException() {
        super();
    }
}
