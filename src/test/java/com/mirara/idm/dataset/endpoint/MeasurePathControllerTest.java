/*
 * Checks the measure-paths-detail view per user: user 1 sees measure paths 10 and 11, while user 2
 * sees only 10.
 */
package com.mirara.idm.dataset.endpoint;

import static org.junit.Assert.assertEquals;

import com.mirara.idm.dataset.ServiceTestSupport;

import org.junit.Test;

public class MeasurePathControllerTest extends ServiceTestSupport {

    @Test
    public void measurePathsHoldTheDocumentsPathsThatTheUserMaySee() throws Exception {
        assertEquals(ids("10", "11"), ids(view("1", "measure-paths-detail")));
        assertEquals(ids("10"), ids(view("2", "measure-paths-detail")));
    }
}
