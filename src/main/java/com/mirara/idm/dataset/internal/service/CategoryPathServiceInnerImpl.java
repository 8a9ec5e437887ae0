/*
 * Serves category-path lookups for one dataset of one application by handing both keys to the
 * DatasetManager and returning one property of the dataset it gives back. The injected manager is
 * the only state kept, and each method does its own lookup, so two calls in a row work on two
 * separate getDataset results.
 */
package com.mirara.idm.dataset.internal.service;

import com.mirara.idm.dataset.api.dto.CategoryPathDetailDto;
import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.GeolocationCategoryPathDto;
import com.mirara.idm.dataset.internal.manager.DatasetManager;
import com.mirara.idm.dataset.internal.service.api.CategoryPathServiceInner;

import java.util.Map;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;

public class CategoryPathServiceInnerImpl implements CategoryPathServiceInner {

    /**
     * Set once through the autowired constructor and shared by every method, which only delegate
     * through it.
     */
    private final DatasetManager datasetManager;

    @Autowired
    public CategoryPathServiceInnerImpl(DatasetManager datasetManager) {
        this.datasetManager = datasetManager;
    }

    @Override
    public Map<Integer, CategoryPathDetailDto> getCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getCategoryPaths();
    }

    @Override
    public Map<Integer, GeolocationCategoryPathDto> getGeolocationCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getGeolocationCategoryPaths();
    }

    @Override
    public Map<Integer, CategoryPathDto> getLocationCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getLocationCategoryPaths();
    }

    @Override
    public CategoryPathDto getRootCategoryPath(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getRootCategoryPath();
    }
}
