/*
 * Reads the deleted views of dataset 1 as user 2 and checks which path ids they hold.
 */
package com.mirara.idm.dataset.endpoint;

import static org.junit.Assert.assertEquals;

import com.mirara.idm.dataset.ServiceTestSupport;

import org.junit.Test;

public class DeletedPathControllerTest extends ServiceTestSupport {

    @Test
    public void deletedViewsHoldTheDeletedPathsThatTheUserMaySee() throws Exception {
        // Only measure path 10 appears as deleted for user 2.
        assertEquals(ids("10"), ids(view("2", "deleted-measure-paths")));
        assertEquals(ids("2"), ids(view("2", "deleted-category-paths")));
    }
}
