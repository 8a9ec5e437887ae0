/*
 * Caches each dataset's permission key map in an Ignite cache named "categoryPermissionKeys", with
 * PermissionKeyCacheLoader as its read-through loader. get fills a missing entry itself by running
 * the resolver on the caller's thread, then reads the entry from the cache. reload clears the
 * entry so the next get resolves it again.
 */
package com.mirara.idm.dataset.internal.manager;

import com.mirara.idm.shared.MetaCategoryId;

import java.util.Map;

import org.apache.ignite.IgniteCache;
import org.apache.ignite.configuration.CacheConfiguration;
import org.springframework.beans.factory.annotation.Autowired;

public class PermissionKeysProviderImpl implements PermissionKeysProvider {

    private final static String CACHE_NAME = "categoryPermissionKeys";

    private IgniteCache<DatasetIdentity, Map<String, MetaCategoryId>> permissionKeysCache;

    private CategoryPermissionKeysResolver categoryPermissionKeysResolver;

    @Autowired
    public PermissionKeysProviderImpl(
            final CategoryPermissionKeysResolver categoryPermissionKeysResolver,
            final CacheConfiguration<DatasetIdentity, Map<String, MetaCategoryId>> cacheConfiguration,
            final CacheProvider igniteCacheProvider
    ) {
        this.categoryPermissionKeysResolver = categoryPermissionKeysResolver;
        this.permissionKeysCache = igniteCacheProvider
                .createCache(cacheConfiguration, CACHE_NAME, new PermissionKeyCacheLoaderFactory());
    }

    @Override
    public Map<String, MetaCategoryId> get(String applicationId, Integer datasetId) {

        final DatasetIdentity datasetIdentity = new DatasetIdentity(applicationId, datasetId);

        // containsKey does not invoke the read-through loader, so an absent entry always leads
        // into this branch.
        if (!permissionKeysCache.containsKey(datasetIdentity)){
            synchronized (this) {
                // The map is resolved before putIfAbsent runs. A second thread that also saw the
                // miss resolves again once it gets the lock, but leaves the first stored map in
                // place.
                permissionKeysCache
                        .putIfAbsent(datasetIdentity, categoryPermissionKeysResolver.getCategoryPermissionKeys(applicationId, datasetId));
            }
        }

        return permissionKeysCache.get(datasetIdentity);
    }

    @Override
    public void reload(String applicationId, Integer datasetId) {
        permissionKeysCache.clear(new DatasetIdentity(applicationId, datasetId));
    }
}
