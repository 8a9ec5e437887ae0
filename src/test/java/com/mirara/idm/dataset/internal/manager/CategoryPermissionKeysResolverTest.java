/*
 * Tests CategoryPermissionKeysResolver on dataset 1 of bgd, which is read from the test document
 * and served by a mocked DatasetManager. PermissionService is mocked to give keys for REGION and
 * PRODUCT. Each test sets DATE's answer: a 404 must give DATE the key full_DATE, and any other
 * HTTP error must fail the call.
 */
package com.mirara.idm.dataset.internal.manager;

import static com.mirara.idm.dataset.ServiceTestSupport.document;
import static com.mirara.idm.dataset.ServiceTestSupport.readDataset;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.google.common.collect.ImmutableMap;
import com.mirara.idm.dataset.api.Dataset;
import com.mirara.idm.dataset.internal.RequestContextAttributesProvider;
import com.mirara.idm.shared.MetaCategoryId;
import com.mirara.idm.um.permission.api.PermissionService;
import com.mirara.idm.um.permission.dto.CategoryPermissionType;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

public class CategoryPermissionKeysResolverTest {

    private final PermissionService permissionService = mock(PermissionService.class);

    private CategoryPermissionKeysResolver resolver;

    @Before
    public void setUp() throws Exception {
        Dataset dataset = readDataset(document());
        DatasetManager datasetManager = mock(DatasetManager.class);
        // Only version 1 of bgd is stubbed; any other arguments give the mock's default null
        // dataset.
        when(datasetManager.getDataset("bgd", 1)).thenReturn(dataset);
        // The request context provider is a bare mock, so every call to it gets Mockito's default
        // answer.
        resolver = new CategoryPermissionKeysResolver(permissionService, datasetManager,
                mock(RequestContextAttributesProvider.class));
        when(permissionService.getCategoryPermissionKey("REGION", CategoryPermissionType.VIEW, "bgd")).thenReturn("view_region");
        when(permissionService.getCategoryPermissionKey("PRODUCT", CategoryPermissionType.VIEW, "bgd")).thenReturn("view_product");
    }

    @Test
    public void categoryWithoutKeyGetsFullKey() {
        // A 404 is how PermissionService reports a category with no key. The expected map shows
        // DATE then placed under full_DATE, alongside the keys the service returned.
        when(permissionService.getCategoryPermissionKey("DATE", CategoryPermissionType.VIEW, "bgd"))
                .thenThrow(new HttpClientErrorException(HttpStatus.NOT_FOUND));

        assertEquals(ImmutableMap.of("view_region", new MetaCategoryId("REGION"), "view_product",
                new MetaCategoryId("PRODUCT"), "full_DATE", new MetaCategoryId("DATE")),
                resolver.getCategoryPermissionKeys("bgd", 1));
    }

    @Test(expected = RuntimeException.class)
    public void anyOtherPermissionServiceErrorFails() {
        // Only a 404 means "no key", so a 403 must propagate. HttpClientErrorException is itself a
        // RuntimeException, so the expected type also accepts it unwrapped.
        when(permissionService.getCategoryPermissionKey("DATE", CategoryPermissionType.VIEW, "bgd"))
                .thenThrow(new HttpClientErrorException(HttpStatus.FORBIDDEN));

        resolver.getCategoryPermissionKeys("bgd", 1);
    }
}
