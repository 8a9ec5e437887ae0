/*
 * General views of one dataset, chosen by application identifier and dataset id: all paths
 * together, the path groups, the ungrouped paths and the schema type.
 */
package com.mirara.idm.dataset.api.service;

import com.mirara.idm.dataset.api.SchemaType;
import com.mirara.idm.dataset.api.dto.PathDto;
import com.mirara.idm.dataset.api.dto.PathGroupDto;
import com.mirara.idm.dataset.api.dto.PathsDto;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * The paths of a dataset, for the signed-in user.
 */
public interface PathService {

    /**
     * Category and measure paths come together in one PathsDto, whose constructor copies each map
     * into an immutable one.
     */
    PathsDto getPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Each group lists the ids of its member paths, not their DTOs.
     */
    Collection<PathGroupDto> getPathGroups(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * The values are the base PathDto, so category and measure paths share the map.
     */
    Map<Integer, PathDto> getUnGroupedPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    SchemaType getSchemaType(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
