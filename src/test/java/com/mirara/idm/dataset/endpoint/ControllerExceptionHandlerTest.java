/*
 * Calls handleCacheLoaderException directly, without starting the service, and checks that the
 * status follows the wrapped cause. DatasetNotFoundException gives 404 and DatasetException gives
 * 500.
 */
package com.mirara.idm.dataset.endpoint;

import static org.junit.Assert.assertEquals;

import com.mirara.idm.dataset.internal.DatasetException;
import com.mirara.idm.dataset.internal.DatasetNotFoundException;

import javax.cache.integration.CacheLoaderException;

import org.junit.Test;
import org.springframework.http.HttpStatus;

public class ControllerExceptionHandlerTest {

    @Test
    public void cacheLoaderExceptionAnswersByItsCause() {
        ControllerExceptionHandler handler = new ControllerExceptionHandler();
        assertEquals(HttpStatus.NOT_FOUND, handler.handleCacheLoaderException(new CacheLoaderException(
                new DatasetNotFoundException("no document", "bgd", 1))).getStatusCode());
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, handler.handleCacheLoaderException(new CacheLoaderException(
                new DatasetException("broken document"))).getStatusCode());
    }
}
