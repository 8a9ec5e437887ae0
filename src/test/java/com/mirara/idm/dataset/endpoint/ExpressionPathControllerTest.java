/*
 * Reads each expression view as user 1 or user 2 and compares the path ids it holds. User 1 may
 * see everything, so the views shown to both users reveal which paths user 2 loses.
 */
package com.mirara.idm.dataset.endpoint;

import static org.junit.Assert.assertEquals;

import com.mirara.idm.dataset.ServiceTestSupport;

import org.junit.Test;

public class ExpressionPathControllerTest extends ServiceTestSupport {

    @Test
    public void expressionViewsHoldTheDocumentsPathsThatTheUserMaySee() throws Exception {
        assertEquals(ids("40"), ids(view("1", "category-expression-paths")));
        assertEquals(ids("30", "33"), ids(view("1", "regular-expression-paths")));
        // User 2 sees path 30 but not path 33, which user 1 sees.
        assertEquals(ids("30"), ids(view("2", "regular-expression-paths")));
        assertEquals(ids("31"), ids(view("2", "recursive-expression-paths")));
        assertEquals(ids("32"), ids(view("1", "parametric-expression-paths")));
        assertEquals(ids("20"), ids(view("1", "filtered-measure-paths")));
        // User 2 sees no filtered measure path, so the view is an empty map, and ids of it gives
        // an empty set.
        assertEquals(ids(), ids(view("2", "filtered-measure-paths")));
    }
}
