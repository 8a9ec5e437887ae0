/*
 * Stand-in for the authorization service: a user's access to a permission key is what StandInData
 * grants, DENIED where it grants nothing.
 */
package standin;

import com.mirara.idm.authorization.api.AuthorizationService;
import com.mirara.idm.authorization.dto.PermissionResultDto;
import com.mirara.idm.authorization.dto.PermissionValueDto;
import com.mirara.idm.authorization.dto.PermissionValueDto.Access;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AuthorizationServiceStandIn implements AuthorizationService {

    private final StandInData data;

    public AuthorizationServiceStandIn(final StandInData data) {
        this.data = data;
    }

    @Override
    public PermissionResultDto getPermissionsAccessValues(final Integer userId, final Set<String> permissionKeys,
                                                          final String applicationIdentifier) {
        Map<String, PermissionValueDto> result = new HashMap<>();
        permissionKeys.forEach(key -> result.put(key, getPermissionAccessValue(userId, key, applicationIdentifier)));
        return new PermissionResultDto(result);
    }

    @Override
    public PermissionValueDto getPermissionAccessValue(final Integer userId, final String permissionKey,
                                                       final String applicationIdentifier) {
        Access access = data.getGrants().getOrDefault(String.valueOf(userId), Collections.emptyMap())
                .getOrDefault(permissionKey, Access.DENIED);
        return new PermissionValueDto(access, Collections.emptyList());
    }
}
