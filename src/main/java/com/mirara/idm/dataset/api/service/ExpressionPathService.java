/*
 * Expression-based views of one dataset, chosen by application identifier and dataset id. There is
 * one view for category expressions, three for the kinds of measure expression, and one for
 * filtered measure paths. Each is a map from path id to the DTO of that kind.
 */
package com.mirara.idm.dataset.api.service;

import com.mirara.idm.dataset.api.dto.CategoryExpressionPathDto;
import com.mirara.idm.dataset.api.dto.FilteredMeasurePathDto;
import com.mirara.idm.dataset.api.dto.ParametricMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.RecursiveMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.RegularMeasureExpressionPathDto;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Read-only views of a dataset's paths, for the signed-in user.
 */
public interface ExpressionPathService {

    /**
     * Each value carries its filter tree and the category path it filters.
     */
    Map<Integer, CategoryExpressionPathDto> getCategoryExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * These method names leave out the "Measure" that appears in Dataset's matching getters, but
     * they return the same DTO types.
     */
    Map<Integer, RegularMeasureExpressionPathDto> getRegularExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Each value holds a list of levels, and each level has its own expression.
     */
    Map<Integer, RecursiveMeasureExpressionPathDto> getRecursiveExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Each value holds a list of conditions, and each condition has its own expression.
     */
    Map<Integer, ParametricMeasureExpressionPathDto> getParametricExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Filtered measure paths sit with the expression views, and each one refers to the measure
     * path it filters.
     */
    Map<Integer, FilteredMeasurePathDto> getFilteredMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
