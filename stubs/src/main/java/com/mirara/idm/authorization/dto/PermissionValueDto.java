/*
 * Stand-in for the maker's authorization client library: only the members the service calls.
 */
package com.mirara.idm.authorization.dto;

import java.util.List;

public class PermissionValueDto {

    public enum Access {
        FULL, DENIED
    }

    private final Access access;

    private final List<?> values;

    public PermissionValueDto(final Access access, final List<?> values) {
        this.access = access;
        this.values = values;
    }

    public Access getAccess() {
        return access;
    }
}
