/*
 * Stand-in for the maker's authorization client library: only the members the service calls.
 */
package com.mirara.idm.authorization.exceptions;

public class AuthorizationServiceException extends Exception {
    private static final long serialVersionUID = 5012417390624480196L;

    public AuthorizationServiceException(final String message) {
        super(message);
    }
}
