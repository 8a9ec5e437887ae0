/*
 * Serves datasets from an Ignite cache named "dataset" that reads through DatasetCacheLoader on a
 * miss. getDataset returns the cached aggregate, or loads and stores it. reload removes the entry
 * so the next getDataset reads the document again. Entries never expire, so a changed document is
 * seen only after its entry is removed.
 */
package com.mirara.idm.dataset.internal.manager;

import com.google.common.base.Preconditions;
import com.mirara.idm.dataset.api.Dataset;
import com.mirara.idm.dataset.internal.dataaccess.reader.DatasetReader;

import org.apache.ignite.IgniteCache;
import org.apache.ignite.configuration.CacheConfiguration;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class DatasetManagerImpl implements DatasetManager {

    private final static String CACHE_NAME = "dataset";

    private final IgniteCache<DatasetIdentity, Dataset> cache;

    private final Logger logger = LogManager.getLogger(DatasetManagerImpl.class);

    @Autowired
    public DatasetManagerImpl(
            final DatasetReader datasetReader,
            final CacheConfiguration<DatasetIdentity, Dataset> cacheConfiguration,
            final CacheProvider igniteCacheProvider
    ) {
        cache = igniteCacheProvider.createCache(cacheConfiguration, CACHE_NAME, new DatasetCacheLoaderFactory());
    }

    @Override
    public Dataset getDataset(final String applicationIdentifier, final Integer datasetId) {
        // Null arguments fail here with NullPointerException before a cache key is built.
        Preconditions.checkNotNull(applicationIdentifier, "project identifier should be provided");
        Preconditions.checkNotNull(datasetId, "dataset Id should be provided");

        return cache.get(new DatasetIdentity(applicationIdentifier, datasetId));
    }

    @Override
    public void reload(final String applicationIdentifier, final Integer datasetId) {
        Preconditions.checkNotNull(applicationIdentifier, "project identifier should be provided");
        Preconditions.checkNotNull(datasetId, "dataset Id should be provided");

        // Removes only this key's entry; the next getDataset misses and loads the document through
        // DatasetCacheLoader.
        cache.clear(new DatasetIdentity(applicationIdentifier, datasetId));
    }
}
