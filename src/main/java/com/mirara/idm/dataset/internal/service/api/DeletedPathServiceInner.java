package com.mirara.idm.dataset.internal.service.api;

import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.MeasurePathDto;

import java.util.Map;

import javax.annotation.Nonnull;

public interface DeletedPathServiceInner {

    /**
     * Gets all deleted measure paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of deleted measure paths
     */
    Map<Integer, MeasurePathDto> getDeletedMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Gets all deleted category paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of deleted category paths
     */
    Map<Integer, CategoryPathDto> getDeletedCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
