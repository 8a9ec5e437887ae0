/*
 * Creates a Consul client from consul.host and consul.port, and a ConsulPropertiesReader that uses
 * it, rooted at a key prefix scoped to this service's environment and API version.
 */
package com.mirara.idm.dataset.config;

import com.ecwid.consul.v1.ConsulClient;
import com.mirara.util.consulclient.ConsulPropertiesReader;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ConsulPropertiesReaderConfig {
	@Value("${service.environment}")
	private String environment;
	@Value("${dataset-service-api-version}")
	private String apiVersion;
	@Value("${consul.port}")
	private int consulPort;
	@Value("${consul.host}")
	private String consulHost;
    private static final String SERVICE_DB_CONFIGS_PREFIX = "environment/%environment%/services/configs/dataset-service/versions/%version%/projects";

	@Bean
	public ConsulClient consulClient() {
		return new ConsulClient(consulHost, consulPort);
	}
	
	@Bean
	public ConsulPropertiesReader consulPropertiesReader(){
		// Both placeholders are replaced with the configured values; with environment "prod" and
		// version "v2", the prefix becomes
		// environment/prod/services/configs/dataset-service/versions/v2/projects.
		return new ConsulPropertiesReader(consulClient(), SERVICE_DB_CONFIGS_PREFIX.replaceAll("%environment%", environment).replaceAll("%version%", apiVersion));
	}
	
}
