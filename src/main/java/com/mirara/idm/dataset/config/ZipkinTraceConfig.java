/*
 * Brings back the Zipkin and Sleuth tracing auto-configuration that the application class
 * excludes, but only when a zipkin.url property is present and not set to false.
 */
package com.mirara.idm.dataset.config;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.sleuth.autoconfig.TraceAutoConfiguration;
import org.springframework.cloud.sleuth.zipkin.ZipkinAutoConfiguration;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@ConditionalOnProperty("zipkin.url")
@Import({ ZipkinAutoConfiguration.class, TraceAutoConfiguration.class })
public class ZipkinTraceConfig {

}
