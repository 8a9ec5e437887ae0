/*
 * Provides an HttpSecurityConfigurer that opens OPTIONS requests, metrics, health and Swagger
 * documentation URLs to anonymous callers, and requires authentication for every other request,
 * including all dataset endpoints.
 */
package com.mirara.idm.dataset.config;

import com.mirara.idm.auth.client.config.resources.HttpSecurityConfigurer;

import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.stereotype.Component;

@Configuration
public class SecurityConfig {

	@Component
    public class DatasetSecurityConfigurer extends HttpSecurityConfigurer {

        @Override
        public void configure(final HttpSecurity http) throws Exception {
            // Rules are checked in order and the first match decides, so
            // anyRequest().authenticated() must stay last; a pattern such as /swagger** matches
            // within one path segment, for example /swagger-ui.html.
            http.anonymous().and()
                .authorizeRequests()
                    .antMatchers(HttpMethod.OPTIONS, "**").permitAll()
                    .antMatchers(HttpMethod.GET, "/metrics**").permitAll()
                    .antMatchers(HttpMethod.GET, "/health**").permitAll()
                    .antMatchers(HttpMethod.GET, "/swagger**").permitAll()
                    .antMatchers(HttpMethod.GET, "/swagger-resources/configuration/ui").permitAll()
                    .antMatchers(HttpMethod.GET, "/swagger-resources/configuration/security").permitAll()
                    .antMatchers(HttpMethod.GET, "/v2/api-docs").permitAll()
                    .anyRequest().authenticated();
        }

    }
    
}
