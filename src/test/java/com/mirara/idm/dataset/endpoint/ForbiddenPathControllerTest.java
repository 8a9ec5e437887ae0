/*
 * Checks the forbidden path views per user: user 2 is denied measure path 11 and category path 3,
 * while user 1 is denied no category path.
 */
package com.mirara.idm.dataset.endpoint;

import static org.junit.Assert.assertEquals;

import com.mirara.idm.dataset.ServiceTestSupport;

import org.junit.Test;

public class ForbiddenPathControllerTest extends ServiceTestSupport {

    @Test
    public void forbiddenViewsHoldThePathsTheUserIsDenied() throws Exception {
        assertEquals(ids("11"), ids(view("2", "forbidden-measure-paths")));
        assertEquals(ids("3"), ids(view("2", "forbidden-category-paths")));
        assertEquals(ids(), ids(view("1", "forbidden-category-paths")));
    }
}
