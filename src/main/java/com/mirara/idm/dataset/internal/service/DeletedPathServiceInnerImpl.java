/*
 * Reads the deleted measure and category paths of one dataset by asking the DatasetManager for the
 * dataset named by the application identifier and dataset id, then returning the matching map from
 * it. Each call makes its own getDataset lookup, and nothing is cached here.
 */
package com.mirara.idm.dataset.internal.service;

import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.MeasurePathDto;
import com.mirara.idm.dataset.internal.manager.DatasetManager;
import com.mirara.idm.dataset.internal.service.api.DeletedPathServiceInner;

import java.util.Map;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;

public class DeletedPathServiceInnerImpl implements DeletedPathServiceInner {

    private final DatasetManager datasetManager;

    @Autowired
    public DeletedPathServiceInnerImpl(DatasetManager datasetManager) {
        this.datasetManager = datasetManager;
    }

    @Override
    public Map<Integer, MeasurePathDto> getDeletedMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getDeletedMeasurePaths();
    }

    @Override
    public Map<Integer, CategoryPathDto> getDeletedCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getDeletedCategoryPaths();
    }
}
