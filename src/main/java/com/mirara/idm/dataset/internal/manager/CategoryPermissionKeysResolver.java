/*
 * Builds, for one dataset, a map from VIEW permission key to meta category. It loads the dataset
 * through the injected DatasetManager and collects the distinct meta category ids of its category
 * paths. It then asks the PermissionService for each key in a separate async task. The caller's
 * request attributes are handed to every task, and the method blocks until all tasks finish.
 */
package com.mirara.idm.dataset.internal.manager;

import com.mirara.idm.dataset.api.Dataset;
import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.internal.RequestContextAttributesProvider;
import com.mirara.idm.shared.MetaCategoryId;
import com.mirara.idm.um.permission.api.PermissionService;
import com.mirara.idm.um.permission.dto.CategoryPermissionType;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.context.request.RequestAttributes;

public class CategoryPermissionKeysResolver {

    private final static Logger logger = LogManager.getLogger(CategoryPermissionKeysResolver.class);

    private PermissionService permissionService;

    private DatasetManager simpleDatasetManager;

    private RequestContextAttributesProvider requestContextAttributesProvider;

    @Autowired
    public CategoryPermissionKeysResolver(
            PermissionService permissionService,
            DatasetManager simpleDatasetManager,
            RequestContextAttributesProvider requestContextAttributesProvider
    ) {
        this.permissionService = permissionService;
        this.simpleDatasetManager = simpleDatasetManager;
        this.requestContextAttributesProvider = requestContextAttributesProvider;
    }


    /**
     * get category permission keys based on its meta category system name
     * @param applicationId
     * @param datasetId
     * @return map with category permission keys(Key-permissionKey Value-metaCategory)
     */
    Map<String, MetaCategoryId> getCategoryPermissionKeys(String applicationId, Integer datasetId) {

        Dataset dataset = this.simpleDatasetManager.getDataset(applicationId, datasetId);
        Map<Integer, CategoryPathDto> allCategories = dataset.getAllPaths().categoryPaths;

        Set<MetaCategoryId> metaCategoriesSet = getMetaCategoryIds(allCategories.values());
        // A concurrent map is used because the tasks write from several threads; if two meta
        // categories return the same key, whichever write lands last is kept.
        Map<String, MetaCategoryId> metaCategoryIdMap = new ConcurrentHashMap<>();

        // Captured here on the calling thread, because request attributes are bound to a thread
        // and the tasks run on other threads.
        RequestAttributes requestAttributes = requestContextAttributesProvider.getRequestAttributes();

        List<CompletableFuture<Void>> permissionKeysGetter = metaCategoriesSet.stream().map(metaCategory ->
                CompletableFuture.runAsync(() -> {
                    requestContextAttributesProvider.setRequestAttributes(requestAttributes);
                    try {
                        putCategoryPermissionKey(metaCategory, applicationId, metaCategoryIdMap);
                    } finally {
                        // Cleared in finally so a pooled thread does not carry this request's
                        // attributes into later, unrelated work.
                        requestContextAttributesProvider.setRequestAttributes(null);
                    }
                })
        ).collect(Collectors.toList());

        // Waits for every task; if any threw, join throws a CompletionException wrapping that
        // RuntimeException. With no categories the array is empty, allOf completes at once, and an
        // empty map is returned.
        CompletableFuture.allOf(permissionKeysGetter.toArray(new CompletableFuture[permissionKeysGetter.size()])).join();
        return metaCategoryIdMap;

    }

    /**
     * Get meta category ids of all categories in dataset
     * @param categoryPaths
     * @return meta Category ids
     */
    private Set<MetaCategoryId> getMetaCategoryIds(final Collection<CategoryPathDto> categoryPaths) {
        // Collecting into a set drops duplicate meta category ids, so each is queried only once.
        return categoryPaths.stream()
                .map(categoryPath -> categoryPath.metaCategoryId).collect(Collectors.toSet());
    }

    private void  putCategoryPermissionKey(MetaCategoryId metaCategory, String appId, Map<String, MetaCategoryId> permissionKeyMap) {

        try {
            permissionKeyMap.put(permissionService.getCategoryPermissionKey(metaCategory.systemName, CategoryPermissionType.VIEW, appId), metaCategory);
        } catch (Exception e) {
            // A 404 is not treated as an error: the category is stored under a fallback key made
            // from its system name, e.g. "region" gives "full_region", and the message is logged
            // at info. Any other exception is logged and rethrown, which fails the whole
            // resolution.
            if (!(e instanceof HttpClientErrorException)
                    || !((HttpClientErrorException) e).getStatusCode().equals(HttpStatus.NOT_FOUND)) {
                logger.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } else {
                permissionKeyMap.put("full_" + metaCategory.systemName, metaCategory);
                logger.info(String.format("%s for '%s'", e.getMessage(), metaCategory.systemName));
            }
        }
    }
}
