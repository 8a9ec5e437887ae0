/*
 * Shows that the service keeps answering from the document it has already read until reload is
 * called for that dataset. This test leaves the snowflake document in Consul and loaded for any
 * later test in the same JVM.
 */
package com.mirara.idm.dataset.endpoint;

import static org.junit.Assert.assertEquals;

import com.mirara.idm.dataset.ServiceTestSupport;

import org.junit.Test;
import org.springframework.http.HttpStatus;

public class DatasetControllerTest extends ServiceTestSupport {

    @Test
    public void reloadMakesTheNextReadSeeTheDocumentAsConsulHasItNow() throws Exception {
        assertEquals("STAR", view("1", "schema-type").asText());
        // Changes the schema from star to snowflake in Consul only. The next read still gives
        // STAR.
        consul.setKVValue(DATASET_KEY, document().replace("\"star\"", "\"snowflake\""));
        assertEquals("STAR", view("1", "schema-type").asText());

        // Reload is a plain GET and answers 200, after which the next read sees SNOWFLAKE.
        assertEquals(HttpStatus.OK, get("1", "one", "/bgd/dataset/1/reload").getStatusCode());
        assertEquals("SNOWFLAKE", view("1", "schema-type").asText());
    }
}
