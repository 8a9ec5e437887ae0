package com.mirara.idm.dataset.api.service;

import com.mirara.idm.dataset.api.dto.MeasurePathDetailDto;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Read-only views of a dataset's paths, for the signed-in user.
 */
public interface MeasurePathService {

    Map<Integer, MeasurePathDetailDto> getMeasurePaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
