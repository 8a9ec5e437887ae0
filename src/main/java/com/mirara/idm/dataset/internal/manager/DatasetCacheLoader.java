package com.mirara.idm.dataset.internal.manager;

import com.mirara.idm.dataset.ApplicationContextProvider;
import com.mirara.idm.dataset.api.Dataset;
import com.mirara.idm.dataset.internal.dataaccess.reader.DatasetReader;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.cache.integration.CacheLoader;
import javax.cache.integration.CacheLoaderException;

/**
 * Loads a single dataset on a read-through cache miss by delegating to the DatasetReader bean;
 * bulk loading throws UnsupportedOperationException.
 */
class DatasetCacheLoader implements CacheLoader<DatasetIdentity, Dataset> {

    private static final String DATASET_READER_BEAN_NAME = "datasetReader";

    @Nonnull
    private final DatasetReader reader;

    /**
     * The factory creates this loader with new rather than through Spring injection. The reader is
     * therefore fetched by bean name from the static application context, which must already be
     * available whenever the cache creates a loader.
     */
    DatasetCacheLoader() {
        reader = ApplicationContextProvider.getApplicationContext()
                .getBean(DATASET_READER_BEAN_NAME, DatasetReader.class);
    }

    @Override
    public Dataset load(final DatasetIdentity key) throws CacheLoaderException {
        return reader.read(key.applicationId, key.datasetId);
    }

    @Override
    public Map<DatasetIdentity, Dataset> loadAll(
            final Iterable<? extends DatasetIdentity> keys
    ) throws CacheLoaderException {
        throw new UnsupportedOperationException("load all datasets not supported");
    }
}
