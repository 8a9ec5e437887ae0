/*
 * Stand-in for the maker's authorization client library: only the members the service calls.
 */
package com.mirara.idm.authorization.dto;

import java.util.Map;

public class PermissionResultDto {

    private final Map<String, PermissionValueDto> permissionResult;

    public PermissionResultDto(final Map<String, PermissionValueDto> permissionResult) {
        this.permissionResult = permissionResult;
    }

    /**
     * @return permission key to access; the map may be changed by the caller
     */
    public Map<String, PermissionValueDto> getPermissionResult() {
        return permissionResult;
    }
}
