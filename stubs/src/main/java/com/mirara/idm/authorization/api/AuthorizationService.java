/*
 * Stand-in for the maker's authorization client library: only the members the service calls.
 * standin.AuthorizationServiceStandIn implements it.
 */
package com.mirara.idm.authorization.api;

import com.mirara.idm.authorization.dto.PermissionResultDto;
import com.mirara.idm.authorization.dto.PermissionValueDto;
import com.mirara.idm.authorization.exceptions.AuthorizationServiceException;

import java.util.Set;

public interface AuthorizationService {

    /**
     * @return the user's access to each of the permission keys, every key asked having an entry
     */
    PermissionResultDto getPermissionsAccessValues(Integer userId, Set<String> permissionKeys,
                                                   String applicationIdentifier) throws AuthorizationServiceException;

    PermissionValueDto getPermissionAccessValue(Integer userId, String permissionKey,
                                                String applicationIdentifier) throws AuthorizationServiceException;
}
