/*
 * Stand-in for the sign-in, user-management and authorization services: registers the stand-ins,
 * which answer from StandInData. Sign-in is HTTP Basic against the stand-in users, under the rules of
 * every HttpSecurityConfigurer bean.
 */
package standin;

import com.mirara.idm.auth.client.config.resources.HttpSecurityConfigurer;
import com.mirara.idm.authorization.api.AuthorizationService;
import com.mirara.idm.um.permission.api.PermissionService;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.security.SecurityAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.provisioning.InMemoryUserDetailsManager;

@Configuration
@EnableConfigurationProperties(StandInData.class)
@AutoConfigureBefore(SecurityAutoConfiguration.class)
public class StandInAutoConfiguration {

    @Bean
    public AuthorizationService authorizationService(final StandInData data) {
        return new AuthorizationServiceStandIn(data);
    }

    @Bean
    public PermissionService permissionService(final StandInData data) {
        return new PermissionServiceStandIn(data);
    }

    @Bean
    public UserDetailsService standInUsers(final StandInData data) {
        InMemoryUserDetailsManager users = new InMemoryUserDetailsManager();
        data.getUsers().forEach((userId, password) ->
                users.createUser(User.withUsername(userId).password(password).roles("USER").build()));
        return users;
    }

    @EnableWebSecurity
    public static class SignInStandIn extends WebSecurityConfigurerAdapter {

        @Autowired(required = false)
        private List<HttpSecurityConfigurer> httpSecurityConfigurers = Collections.emptyList();

        @Override
        protected void configure(final HttpSecurity http) throws Exception {
            for (HttpSecurityConfigurer configurer : httpSecurityConfigurers) {
                configurer.configure(http);
            }
            http.httpBasic();
        }
    }
}
