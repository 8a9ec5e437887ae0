package com.mirara.idm.dataset.internal.service.api;

import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.MeasurePathDto;

import java.util.Map;

import javax.annotation.Nonnull;

public interface ForbiddenPathServiceInner {

    /**
     * Gets all forbidden measure paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of forbidden measure paths
     */
    Map<Integer, MeasurePathDto> getForbiddenMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Gets all forbidden category paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of forbidden category paths
     */
    Map<Integer, CategoryPathDto> getForbiddenCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
