package com.mirara.idm.dataset.internal.service.api;

import com.mirara.idm.dataset.api.dto.CategoryPathDetailDto;
import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.GeolocationCategoryPathDto;

import java.util.Map;

import javax.annotation.Nonnull;

public interface CategoryPathServiceInner {

    /**
     * Gets all category paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of category paths
     */
    Map<Integer, CategoryPathDetailDto> getCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Gets all geolocation category paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of geolocation category paths
     */
    Map<Integer, GeolocationCategoryPathDto> getGeolocationCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Gets all location category paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of location category paths
     */
    Map<Integer, CategoryPathDto> getLocationCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Returns root category path.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return root category path
     */
    CategoryPathDto getRootCategoryPath(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
