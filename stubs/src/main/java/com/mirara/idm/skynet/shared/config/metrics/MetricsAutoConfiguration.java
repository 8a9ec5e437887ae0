/*
 * Stand-in for the maker's shared metrics auto-configuration, which the application excludes; it
 * defines nothing. It is registered in META-INF/spring.factories, as Boot refuses to exclude a class
 * that is not a registered auto-configuration.
 */
package com.mirara.idm.skynet.shared.config.metrics;

import org.springframework.context.annotation.Configuration;

@Configuration
public class MetricsAutoConfiguration {
}
