/*
 * Exposes the expression-based paths of one dataset, one kind per method: category expressions,
 * three kinds of measure expressions, and filtered measures. Every method runs the same two steps,
 * a getDataset lookup keyed by application identifier and dataset id followed by one getter on the
 * result, so a new path kind is added the same way. Nothing is stored between calls except the
 * injected DatasetManager.
 */
package com.mirara.idm.dataset.internal.service;

import com.mirara.idm.dataset.api.dto.CategoryExpressionPathDto;
import com.mirara.idm.dataset.api.dto.FilteredMeasurePathDto;
import com.mirara.idm.dataset.api.dto.ParametricMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.RecursiveMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.RegularMeasureExpressionPathDto;
import com.mirara.idm.dataset.internal.manager.DatasetManager;
import com.mirara.idm.dataset.internal.service.api.ExpressionPathServiceInner;

import java.util.Map;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;

public class ExpressionPathServiceInnerImpl implements ExpressionPathServiceInner {

    private final DatasetManager datasetManager;

    @Autowired
    public ExpressionPathServiceInnerImpl(DatasetManager datasetManager) {
        this.datasetManager = datasetManager;
    }

    @Override
    public Map<Integer, CategoryExpressionPathDto> getCategoryExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getCategoryExpressionPaths();
    }

    /**
     * The public name leaves out the word Measure, but it reads the dataset's regular measure
     * expression paths; the recursive and parametric methods below follow the same naming.
     */
    @Override
    public Map<Integer, RegularMeasureExpressionPathDto> getRegularExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getRegularMeasureExpressionPaths();
    }

    @Override
    public Map<Integer, RecursiveMeasureExpressionPathDto> getRecursiveExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getRecursiveMeasureExpressionPaths();
    }

    @Override
    public Map<Integer, ParametricMeasureExpressionPathDto> getParametricExpressionPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getParametricMeasureExpressionPaths();
    }

    @Override
    public Map<Integer, FilteredMeasurePathDto> getFilteredMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getFilteredMeasurePaths();
    }
}
