/*
 * Tests SecureDatasetImpl on the shared test document for user 7 of application bgd, with the
 * authorization service mocked so that view_region is FULL and view_product is DENIED. setUp
 * builds a fresh secured dataset before each test. The tests check that every view leaves out the
 * denied paths, which keys are sent to the authorization service, and how path groups and measure
 * expression paths are filtered. The last test rebuilds the dataset from an edited document.
 */
package com.mirara.idm.dataset.internal;

import static com.mirara.idm.dataset.ServiceTestSupport.document;
import static com.mirara.idm.dataset.ServiceTestSupport.readDataset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Matchers.anyInt;
import static org.mockito.Matchers.anySetOf;
import static org.mockito.Matchers.anyString;
import static org.mockito.Matchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.mirara.idm.authorization.api.AuthorizationService;
import com.mirara.idm.authorization.dto.PermissionResultDto;
import com.mirara.idm.authorization.dto.PermissionValueDto;
import com.mirara.idm.authorization.dto.PermissionValueDto.Access;
import com.mirara.idm.dataset.api.Dataset;
import com.mirara.idm.shared.MetaCategoryId;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/**
 * The user may see REGION, is denied PRODUCT, and DATE has no permission key (full_DATE).
 */
public class SecureDatasetImplTest {

    private final AuthorizationService authorizationService = mock(AuthorizationService.class);

    /**
     * Maps each permission key to the category it guards. DATE's key has the full_ prefix, and the
     * second test expects that key never to be sent to the authorization service.
     */
    private final Map<String, MetaCategoryId> permissionKeys = ImmutableMap.of("view_region", new MetaCategoryId("REGION"),
            "view_product", new MetaCategoryId("PRODUCT"), "full_DATE", new MetaCategoryId("DATE"));

    private Dataset secureDataset;

    @Before
    public void setUp() throws Exception {
        Map<String, Access> grants = ImmutableMap.of("view_region", Access.FULL, "view_product", Access.DENIED);
        // The answer has an entry for every key actually asked, so the tests see exactly which
        // keys SecureDatasetImpl sends. Any other user id or application gets the mock's default
        // null result.
        when(authorizationService.getPermissionsAccessValues(eq(7), anySetOf(String.class), eq("bgd"))).thenAnswer(call -> {
            Map<String, PermissionValueDto> result = new HashMap<>();
            for (Object key : (Set<?>) call.getArguments()[1]) {
                // grants.get gives a null access for a key it does not list, for example full_DATE
                // if that key were ever asked.
                result.put((String) key, new PermissionValueDto(grants.get(key), Collections.emptyList()));
            }
            return new PermissionResultDto(result);
        });
        secureDataset = new SecureDatasetImpl("bgd", readDataset(document()), 7, permissionKeys, authorizationService);
    }

    @Test
    public void deniedCategoryHidesItsPathsInEveryView() {
        assertEquals(ImmutableSet.of(1, 2), secureDataset.getCategoryPaths().keySet());
        assertEquals(ImmutableSet.of(10), secureDataset.getMeasurePaths().keySet());
        assertEquals(ImmutableSet.of(1, 2), secureDataset.getAllPaths().categoryPaths.keySet());
        assertFalse(secureDataset.getAllPaths().measurePaths.containsKey(11));
        assertEquals(ImmutableSet.of(2), secureDataset.getDeletedCategoryPaths().keySet());
        assertEquals(ImmutableSet.of(10), secureDataset.getDeletedMeasurePaths().keySet());
        assertEquals(ImmutableSet.of(1), secureDataset.getUnGroupedPaths().keySet());
        assertEquals(ImmutableSet.of(), secureDataset.getCategoryExpressionPaths().keySet());
        assertEquals(ImmutableSet.of(), secureDataset.getFilteredMeasurePaths().keySet());
    }

    @Test
    public void fullKeysCountAsFullWithoutAskingTheAuthorizationService() throws Exception {
        assertEquals(Integer.valueOf(1), secureDataset.getRootCategoryPath().id);
        assertTrue(secureDataset.getCategoryPaths().containsKey(1));

        ArgumentCaptor<Set> askedKeys = ArgumentCaptor.forClass(Set.class);
        // verify without a count expects exactly one bulk call, so a second call fails the test.
        // The captured set must hold just the two keys that lack the full_ prefix.
        verify(authorizationService).getPermissionsAccessValues(eq(7), askedKeys.capture(), eq("bgd"));
        assertEquals(ImmutableSet.of("view_region", "view_product"), askedKeys.getValue());
        // The single-key method must not be used at all.
        verify(authorizationService, never()).getPermissionAccessValue(anyInt(), anyString(), anyString());
    }

    @Test
    public void forbiddenViewsListOnlyDeniedCategories() {
        assertEquals(ImmutableSet.of(3), secureDataset.getForbiddenCategoryPaths().keySet());
        assertEquals(ImmutableSet.of(11), secureDataset.getForbiddenMeasurePaths().keySet());
    }

    @Test
    public void groupShowsOnlyWhenAllItsPathsAreVisible() {
        assertEquals(ImmutableSet.of(ImmutableSet.of(2, 10)), secureDataset.getPathGroups().stream()
                .map(group -> group.paths.stream().map(path -> path.pathId).collect(Collectors.toSet()))
                .collect(Collectors.toSet()));
    }

    @Test
    public void expressionPathShowsOnlyWhenAllItsParticipantsCategoriesAreVisible() {
        assertEquals(ImmutableSet.of(30), secureDataset.getRegularMeasureExpressionPaths().keySet());
        assertEquals(ImmutableSet.of(31), secureDataset.getRecursiveMeasureExpressionPaths().keySet());
        assertEquals(ImmutableSet.of(), secureDataset.getParametricMeasureExpressionPaths().keySet());
    }

    @Test
    public void levelsAndConditionsMayReuseAParticipantName() throws Exception {
        // String.replace leaves the document unchanged when a fragment no longer matches, so these
        // fragments must stay exactly as written in the test document. The first edit turns one
        // expression into two whose participants share the name x. The second renames population
        // and price to x. Building the dataset must not fail on the repeated name, and both views
        // come out empty.
        secureDataset = new SecureDatasetImpl("bgd", readDataset(document()
                .replace("[{\"expression\": {\"participants\": {\"population\": 10}}}]",
                        "[{\"expression\": {\"participants\": {\"x\": 10}}}, {\"expression\": {\"participants\": {\"x\": 11}}}]")
                .replace("{\"population\": 10}}}, {\"expression\": {\"participants\": {\"price\": 11}}}",
                        "{\"x\": 11}}}, {\"expression\": {\"participants\": {\"x\": 10}}}")), 7, permissionKeys, authorizationService);

        assertEquals(ImmutableSet.of(), secureDataset.getRecursiveMeasureExpressionPaths().keySet());
        assertEquals(ImmutableSet.of(), secureDataset.getParametricMeasureExpressionPaths().keySet());
    }
}
