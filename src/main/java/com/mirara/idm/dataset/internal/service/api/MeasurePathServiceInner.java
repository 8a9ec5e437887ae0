package com.mirara.idm.dataset.internal.service.api;

import com.mirara.idm.dataset.api.dto.MeasurePathDetailDto;

import java.util.Map;

import javax.annotation.Nonnull;

public interface MeasurePathServiceInner {

    /**
     * Gets all measure paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of measure paths
     */
    Map<Integer, MeasurePathDetailDto> getMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
