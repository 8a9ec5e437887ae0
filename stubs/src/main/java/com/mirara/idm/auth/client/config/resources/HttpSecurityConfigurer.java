/*
 * Stand-in for the maker's sign-in client library: a service's rules for its resources. The sign-in
 * stand-in (standin.StandInAutoConfiguration) applies every bean of this type.
 */
package com.mirara.idm.auth.client.config.resources;

import org.springframework.security.config.annotation.web.builders.HttpSecurity;

public abstract class HttpSecurityConfigurer {

    public abstract void configure(HttpSecurity http) throws Exception;
}
