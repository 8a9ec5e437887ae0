/*
 * End-to-end checks of the running service over HTTP. They cover the status codes for missing or
 * wrong credentials, a malformed path and an unknown dataset. They check that the metrics and API
 * documentation endpoints answer without credentials and that no Tracer bean exists. All requests
 * go to the service that ServiceTestSupport starts once per JVM, with dataset 1 of bgd in Consul.
 */
package com.mirara.idm.dataset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.hamcrest.Matchers.containsString;

import org.junit.Test;
import org.springframework.cloud.sleuth.Tracer;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class ServiceTest extends ServiceTestSupport {

    @Test
    public void errorsAnswerWithTheirStatus() {
        // Both requests answer 401: the first sends no credentials, the second sends a wrong
        // password for user 2.
        assertEquals(HttpStatus.UNAUTHORIZED, get(null, null, "/bgd/dataset/1/paths").getStatusCode());
        assertEquals(HttpStatus.UNAUTHORIZED, get("1", "two", "/bgd/dataset/1/paths").getStatusCode());
        // A dataset id of "abc" is not a number, so the request answers 400.
        assertEquals(HttpStatus.BAD_REQUEST, get("1", "one", "/x/dataset/abc/paths").getStatusCode());
        // Consul has no document for dataset 99, so the answer is 404 with a message naming both
        // the project and the id.
        ResponseEntity<String> unknown = get("1", "one", "/bgd/dataset/99/paths");
        assertEquals(HttpStatus.NOT_FOUND, unknown.getStatusCode());
        assertEquals("Dataset document is empty for 'bgd' project with '99' dataset id", unknown.getBody());
    }

    @Test
    public void metricsShowJvmAndJettyFiguresWithoutCredentials() {
        get(null, null, "/bgd/dataset/1/paths");
        ResponseEntity<String> metrics = get(null, null, "/metrics");
        assertEquals(HttpStatus.OK, metrics.getStatusCode());
        assertThat(metrics.getBody(), containsString("jvm_memory_bytes_used{area=\"heap\",}"));
        assertThat(metrics.getBody(), containsString("jetty_requests_total"));
    }

    @Test
    public void apiDocumentationListsTheViewsButNotReload() {
        ResponseEntity<String> apiDocs = get(null, null, "/v2/api-docs");
        assertEquals(HttpStatus.OK, apiDocs.getStatusCode());
        assertThat(apiDocs.getBody(), containsString("\"/{applicationIdentifier}/dataset/{datasetId}/paths\""));
        // The reload endpoint must not appear in the API documentation, even though the view paths
        // do.
        assertFalse(apiDocs.getBody().contains("/reload"));
        assertEquals(HttpStatus.OK, get(null, null, "/swagger-ui.html").getStatusCode());
    }

    @Test
    public void noTracingWithoutZipkinUrl() {
        // Reads beans through the context that ApplicationContextProvider holds. This only holds
        // when the service was started without a zipkin.url argument.
        assertTrue(ApplicationContextProvider.getApplicationContext().getBeansOfType(Tracer.class).isEmpty());
    }
}
