/*
 * Stand-in for the maker's user-management permission client library: only the members the service
 * calls. standin.PermissionServiceStandIn implements it.
 */
package com.mirara.idm.um.permission.api;

import com.mirara.idm.um.permission.dto.CategoryPermissionType;

public interface PermissionService {

    /**
     * @return the permission key of the category
     * @throws org.springframework.web.client.HttpClientErrorException with status 404 where the category has none
     */
    String getCategoryPermissionKey(String categorySystemName, CategoryPermissionType type, String applicationIdentifier);
}
