/*
 * Stand-in data for the sign-in, permission and authorization stand-ins, bound from the settings
 * under "stand-in" (the README's start command passes stubs/stand-in-data.yml).
 */
package standin;

import com.mirara.idm.authorization.dto.PermissionValueDto.Access;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("stand-in")
public class StandInData {

    /**
     * numeric user id (the user name) to password
     */
    private final Map<String, String> users = new HashMap<>();

    /**
     * application identifier to category system name to the category's permission key
     */
    private final Map<String, Map<String, String>> permissionKeys = new HashMap<>();

    /**
     * user id to permission key to the access granted; a key granted nothing is DENIED
     */
    private final Map<String, Map<String, Access>> grants = new HashMap<>();

    public Map<String, String> getUsers() {
        return users;
    }

    public Map<String, Map<String, String>> getPermissionKeys() {
        return permissionKeys;
    }

    public Map<String, Map<String, Access>> getGrants() {
        return grants;
    }
}
