/*
 * Takes the current user's id from the Spring request context bound to the active servlet request.
 */
package com.mirara.idm.dataset.internal;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class UserIdProviderImpl implements UserIdProvider {
    @Override
    public int getUserId() {
        // Parses the request principal's name as an integer, so a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt(((ServletRequestAttributes) RequestContextHolder.getRequestAttributes())
                .getRequest().getUserPrincipal().getName());
    }
}
