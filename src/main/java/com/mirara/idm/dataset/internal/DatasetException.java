/*
 * Unchecked exception for a dataset that cannot be read or is not consistent. Of its four
 * constructors, one takes a String.format template and its parameters.
 */
package com.mirara.idm.dataset.internal;

/**
 * A dataset could not be read or its document is not consistent.
 */
public final class DatasetException extends RuntimeException {

    private static final long serialVersionUID = 2716459310946412035L;

    public DatasetException(final String message) {
        super(message);
    }

    public DatasetException(final Throwable cause) {
        super(cause);
    }

    public DatasetException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Java only chooses this varargs form when no fixed-arity constructor fits. So a message alone
     * goes to the String constructor, and a message with a Throwable goes to the cause
     * constructor.
     */
    public DatasetException(final String messageTemplate, final Object... messageParameters) {
        super(String.format(messageTemplate, messageParameters));
    }
}
