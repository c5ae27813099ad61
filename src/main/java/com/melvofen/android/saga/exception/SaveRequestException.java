/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package com.melvofen.android.saga.exception;

public class SaveRequestException extends Exception {
    private static final long serialVersionUID = 1L;

    public SaveRequestException() {
        super();
    }
}
