/*
 * Passes a reload request for one dataset of one application straight to the DatasetManager, with
 * the manager set by the Spring-autowired constructor as the only state.
 */
package com.mirara.idm.dataset.internal.service;

import com.mirara.idm.dataset.internal.manager.DatasetManager;
import com.mirara.idm.dataset.internal.service.api.DatasetServiceInner;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;

public class DatasetServiceInnerImpl implements DatasetServiceInner {

    private final DatasetManager datasetManager;

    @Autowired
    public DatasetServiceInnerImpl(DatasetManager datasetManager) {
        this.datasetManager = datasetManager;
    }

    @Override
    public void reload(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        datasetManager.reload(applicationIdentifier, datasetId);
    }

}
