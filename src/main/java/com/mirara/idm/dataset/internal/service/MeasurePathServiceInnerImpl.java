/*
 * Gives out the measure paths of one dataset, keyed by Integer, by asking the DatasetManager for
 * that dataset with the application identifier and dataset id and returning its getMeasurePaths
 * map. No state is kept except the injected manager.
 */
package com.mirara.idm.dataset.internal.service;

import com.mirara.idm.dataset.api.dto.MeasurePathDetailDto;
import com.mirara.idm.dataset.internal.manager.DatasetManager;
import com.mirara.idm.dataset.internal.service.api.MeasurePathServiceInner;

import java.util.Map;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;

public class MeasurePathServiceInnerImpl implements MeasurePathServiceInner {

    private final DatasetManager datasetManager;

    @Autowired
    public MeasurePathServiceInnerImpl(DatasetManager datasetManager) {
        this.datasetManager = datasetManager;
    }

    @Override
    public Map<Integer, MeasurePathDetailDto> getMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getMeasurePaths();
    }
}
