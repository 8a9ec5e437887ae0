/*
 * Forbidden measure paths and forbidden category paths of one dataset, chosen by application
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
public interface ForbiddenPathService {

    Map<Integer, MeasurePathDto> getForbiddenMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    Map<Integer, CategoryPathDto> getForbiddenCategoryPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
