/*
 * Starts the Spring Boot application, registers the JVM's default Prometheus collectors first, and
 * publishes Swagger 2 documentation for the endpoint package. Data-source, Sleuth, Zipkin and
 * shared metrics auto-configuration are excluded here, so tracing comes back only through
 * ZipkinTraceConfig. While the embedded container is being prepared, customize gives Jetty a
 * customizer that wraps its handler in a StatisticsHandler. Both the JVM figures and the Jetty
 * figures end up in the default registry served at /metrics.
 */
package com.mirara.idm.dataset;

import com.mirara.idm.skynet.shared.config.metrics.MetricsAutoConfiguration;

import io.prometheus.client.exporter.MetricsServlet;
import io.prometheus.client.hotspot.DefaultExports;
import io.prometheus.client.jetty.JettyStatisticsCollector;

import java.util.Collections;

import org.eclipse.jetty.server.handler.StatisticsHandler;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.embedded.ConfigurableEmbeddedServletContainer;
import org.springframework.boot.context.embedded.EmbeddedServletContainerCustomizer;
import org.springframework.boot.context.embedded.jetty.JettyEmbeddedServletContainerFactory;
import org.springframework.boot.context.embedded.jetty.JettyServerCustomizer;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.cloud.sleuth.autoconfig.TraceAutoConfiguration;
import org.springframework.cloud.sleuth.zipkin.ZipkinAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ImportResource;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@EnableSwagger2
@ImportResource("classpath:application-config.xml")
@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class, ZipkinAutoConfiguration.class, TraceAutoConfiguration.class, MetricsAutoConfiguration.class})
public class DatasetServiceApplication implements EmbeddedServletContainerCustomizer {

	public static void main(String[] args) {
		// Running this before run puts memory, garbage collection and thread metrics into the
		// default registry from the first scrape onward.
		DefaultExports.initialize();
		SpringApplication.run(DatasetServiceApplication.class, args);
	}
	
	@Bean
	public Docket api(){
		// Only handlers in the endpoint package are documented, with every path they map; methods
		// marked ApiIgnore, such as reload, are left out.
		return new Docket(DocumentationType.SWAGGER_2).apiInfo(new ApiInfo("Dataset", "Dataset Api Documentation", "1.0", "", ApiInfo.DEFAULT_CONTACT, "Acme", "", Collections.emptyList()))
				.select().apis(RequestHandlerSelectors.basePackage("com.mirara.idm.dataset.endpoint"))
				.paths(PathSelectors.any())
				.build();
	}

	@Bean
	public ServletRegistrationBean servletRegistrationBean() {
		return new ServletRegistrationBean(new MetricsServlet(), "/metrics");
	}

	@Bean
	public JettyServerCustomizer jettyServerCustomizer() {
		return server -> {
			// Wrap the server's handler in a statistics handler and export its metrics to Prometheus.
			StatisticsHandler statisticsHandler = new StatisticsHandler();
			statisticsHandler.setServer(server);
			// The current handler must be captured before it is replaced below; reversing the two
			// steps would make the statistics handler wrap itself instead of the application's
			// handler.
			statisticsHandler.setHandler(server.getHandler());
			new JettyStatisticsCollector(statisticsHandler).register();
			server.setHandler(statisticsHandler);
		};
	}

	// Containers other than Jetty start without statistics. Inside this configuration class, the
	// jettyServerCustomizer() call returns the bean Spring already created rather than a new
	// lambda.
	@Override
	public void customize(ConfigurableEmbeddedServletContainer container) {
		// Setup Jetty Statistics Collector
		if (container instanceof JettyEmbeddedServletContainerFactory) {
			((JettyEmbeddedServletContainerFactory) container)
			.addServerCustomizers(jettyServerCustomizer());
		}

	}


}
