/*
 * Stand-in for the user-management service's permission keys: answers from StandInData and, where a
 * category has no key, fails with 404 as the real REST client does.
 */
package standin;

import com.mirara.idm.um.permission.api.PermissionService;
import com.mirara.idm.um.permission.dto.CategoryPermissionType;

import java.util.Collections;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

public class PermissionServiceStandIn implements PermissionService {

    private final StandInData data;

    public PermissionServiceStandIn(final StandInData data) {
        this.data = data;
    }

    @Override
    public String getCategoryPermissionKey(final String categorySystemName, final CategoryPermissionType type,
                                           final String applicationIdentifier) {
        String key = data.getPermissionKeys().getOrDefault(applicationIdentifier, Collections.emptyMap())
                .get(categorySystemName);
        if (key == null) {
            throw new HttpClientErrorException(HttpStatus.NOT_FOUND, "No permission key");
        }
        return key;
    }
}
