/*
 * Category views of one dataset, chosen by application identifier and dataset id, both marked
 * @Nonnull. Each map is keyed by path id; the root path comes back as a single DTO.
 */
package com.mirara.idm.dataset.api.service;

import com.mirara.idm.dataset.api.dto.CategoryPathDetailDto;
import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.GeolocationCategoryPathDto;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Read-only views of a dataset's paths, for the signed-in user.
 */
public interface CategoryPathService {

    /**
     * Values are the detail DTOs, the form the dataset document is read into, and are not narrowed
     * to plain CategoryPathDto.
     */
    Map<Integer, CategoryPathDetailDto> getCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    Map<Integer, GeolocationCategoryPathDto> getGeolocationCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    Map<Integer, CategoryPathDto> getLocationCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Returns a single path rather than a map keyed by id.
     */
    CategoryPathDto getRootCategoryPath(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
