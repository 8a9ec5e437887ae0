package com.mirara.idm.dataset.internal.service.api;

import com.mirara.idm.dataset.api.dto.CategoryExpressionPathDto;
import com.mirara.idm.dataset.api.dto.FilteredMeasurePathDto;
import com.mirara.idm.dataset.api.dto.ParametricMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.RecursiveMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.RegularMeasureExpressionPathDto;

import java.util.Map;

import javax.annotation.Nonnull;

public interface ExpressionPathServiceInner {

    /**
     * Gets all category expression paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of category expression paths
     */
    Map<Integer, CategoryExpressionPathDto> getCategoryExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Gets all regular measure expression paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of regular measure expression paths
     */
    Map<Integer, RegularMeasureExpressionPathDto> getRegularExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Gets all recursive measure expression paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of recursive measure expression paths
     */
    Map<Integer, RecursiveMeasureExpressionPathDto> getRecursiveExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Gets all parametric measure expression paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of parametric measure expression paths
     */
    Map<Integer, ParametricMeasureExpressionPathDto> getParametricExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Gets all filtered measure paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of filtered measure paths
     */
    Map<Integer, FilteredMeasurePathDto> getFilteredMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
