/*
 * Unchecked exception, with or without a message, so callers need no throws clause.
 */
package com.belvonia.libaction.exp;

public class ValidException extends RuntimeException {

    public ValidException() {
    }

    public ValidException(String message) {
        super(message);
    }
}
