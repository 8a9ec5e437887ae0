/*
 * Checks the paths, path-groups, ungrouped-paths and schema-type views per user. User 1 sees
 * category paths 1, 2, 3 and 40, while user 2 sees only 1 and 2, along with measure paths 10 and
 * 30 to 33.
 */
package com.mirara.idm.dataset.endpoint;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirara.idm.dataset.ServiceTestSupport;

import org.junit.Test;

public class PathControllerTest extends ServiceTestSupport {

    @Test
    public void pathViewsHoldTheDocumentsPathsThatTheUserMaySee() throws Exception {
        assertEquals(ids("1", "2", "3", "40"), ids(view("1", "paths").get("categoryPaths")));
        JsonNode paths = view("2", "paths");
        assertEquals(ids("1", "2"), ids(paths.get("categoryPaths")));
        assertEquals(ids("10", "30", "31", "32", "33"), ids(paths.get("measurePaths")));
        // The groups are compared as exact JSON text, so a change in field order or an added field
        // in the output fails this line.
        assertEquals("[{\"paths\":[{\"pathId\":2},{\"pathId\":10}]}]", view("2", "path-groups").toString());
        assertEquals(ids("1"), ids(view("2", "ungrouped-paths")));
        assertEquals("STAR", view("2", "schema-type").asText());
    }
}
