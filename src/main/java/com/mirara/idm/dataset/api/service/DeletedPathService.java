/*
 * Deleted measure paths and deleted category paths of one dataset, chosen by application
 * identifier and dataset id. Each comes as a map from path id to the base DTO of its kind.
 */
package com.mirara.idm.dataset.api.service;

import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.MeasurePathDto;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Read-only views of a dataset's paths, for the signed-in user.
 */
public interface DeletedPathService {

    Map<Integer, MeasurePathDto> getDeletedMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    Map<Integer, CategoryPathDto> getDeletedCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
