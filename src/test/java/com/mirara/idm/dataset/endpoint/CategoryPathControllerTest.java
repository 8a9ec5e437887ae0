/*
 * Reads each category view as user 2 and checks the result against the document in Consul: the
 * ids, a map shape group id and the root path's name.
 */
package com.mirara.idm.dataset.endpoint;

import static org.junit.Assert.assertEquals;

import com.mirara.idm.dataset.ServiceTestSupport;

import org.junit.Test;

public class CategoryPathControllerTest extends ServiceTestSupport {

    @Test
    public void categoryViewsHoldTheDocumentsPathsThatTheUserMaySee() throws Exception {
        // Both category paths of the document are visible to user 2.
        assertEquals(ids("1", "2"), ids(view("2", "category-paths-detail")));
        // Path 2 carries mapShapeGroupId 5 in the document.
        assertEquals(5, view("2", "geolocation-category-paths").get("2").get("mapShapeGroupId").asInt());
        assertEquals(ids("2"), ids(view("2", "location-category-paths")));
        // The root path's name under locale key 1 is "Date".
        assertEquals("Date", view("2", "root-category-path").get("name").get("1").asText());
    }
}
