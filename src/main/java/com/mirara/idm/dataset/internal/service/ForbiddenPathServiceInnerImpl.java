/*
 * Returns the forbidden measure and category paths of one dataset, each as a map keyed by Integer.
 * It fetches the dataset from the DatasetManager with the application identifier and dataset id
 * and reads the matching getter. The manager, injected once through the autowired constructor, is
 * the only state, and every call does a fresh lookup.
 */
package com.mirara.idm.dataset.internal.service;

import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.MeasurePathDto;
import com.mirara.idm.dataset.internal.manager.DatasetManager;
import com.mirara.idm.dataset.internal.service.api.ForbiddenPathServiceInner;

import java.util.Map;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;

public class ForbiddenPathServiceInnerImpl implements ForbiddenPathServiceInner {

    private final DatasetManager datasetManager;

    @Autowired
    public ForbiddenPathServiceInnerImpl(DatasetManager datasetManager) {
        this.datasetManager = datasetManager;
    }

    @Override
    public Map<Integer, MeasurePathDto> getForbiddenMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getForbiddenMeasurePaths();
    }

    @Override
    public Map<Integer, CategoryPathDto> getForbiddenCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getForbiddenCategoryPaths();
    }
}
