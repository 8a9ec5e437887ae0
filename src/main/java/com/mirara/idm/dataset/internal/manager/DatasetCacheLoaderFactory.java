/*
 * Serializable factory the dataset cache configuration uses to create a new DatasetCacheLoader on
 * each create call.
 */
package com.mirara.idm.dataset.internal.manager;

import javax.cache.configuration.Factory;

class DatasetCacheLoaderFactory implements Factory<DatasetCacheLoader> {

    private static final long serialVersionUID = 7993486374740146730L;

    @Override
    public DatasetCacheLoader create() {
        return new DatasetCacheLoader();
    }
}
