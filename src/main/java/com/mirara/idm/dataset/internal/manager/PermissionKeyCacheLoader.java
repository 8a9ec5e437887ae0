/*
 * Read-through loader for the permission key cache. On a miss it resolves the permission key map
 * for the dataset named by the key, through the CategoryPermissionKeysResolver bean. Bulk loading
 * is refused with UnsupportedOperationException.
 */
package com.mirara.idm.dataset.internal.manager;

import com.mirara.idm.dataset.ApplicationContextProvider;
import com.mirara.idm.shared.MetaCategoryId;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.cache.integration.CacheLoader;
import javax.cache.integration.CacheLoaderException;

public class PermissionKeyCacheLoader implements CacheLoader<DatasetIdentity, Map<String, MetaCategoryId>> {

    private static final String CATEGORY_PERMISSION_KEYS_BEAN_NAME = "categoryPermissionKeysResolver";

    @Nonnull
    private final CategoryPermissionKeysResolver categoryPermissionKeysResolver;

    /**
     * Created by its factory with new, outside Spring injection, so the resolver is looked up by
     * bean name in the static application context.
     */
    PermissionKeyCacheLoader() {
        categoryPermissionKeysResolver = ApplicationContextProvider.getApplicationContext()
                .getBean(CATEGORY_PERMISSION_KEYS_BEAN_NAME, CategoryPermissionKeysResolver.class);
    }

    @Override
    public Map<String, MetaCategoryId> load(DatasetIdentity datasetIdentity) throws CacheLoaderException {
        // Failures in the resolver surface from here, for example a non-404 permission service
        // error wrapped in RuntimeException.
        return categoryPermissionKeysResolver
                .getCategoryPermissionKeys(datasetIdentity.applicationId, datasetIdentity.datasetId);
    }

    @Override
    public Map<DatasetIdentity, Map<String, MetaCategoryId>> loadAll(Iterable<? extends DatasetIdentity> iterable)
            throws CacheLoaderException {
        throw new UnsupportedOperationException("load all permission keys not supported");
    }
}
