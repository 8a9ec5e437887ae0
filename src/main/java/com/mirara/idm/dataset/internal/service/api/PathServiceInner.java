package com.mirara.idm.dataset.internal.service.api;

import com.mirara.idm.dataset.api.SchemaType;
import com.mirara.idm.dataset.api.dto.PathDto;
import com.mirara.idm.dataset.api.dto.PathGroupDto;
import com.mirara.idm.dataset.api.dto.PathsDto;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;

public interface PathServiceInner {

    /**
     * Gets all paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return all paths of dataset
     */
    PathsDto getPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Gets all path groups of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return path groups
     */
    Collection<PathGroupDto> getPathGroups(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Gets ungrouped paths of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return map of ungrouped paths
     */
    Map<Integer, PathDto> getUnGroupedPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);

    /**
     * Returns the schema type of dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     * @return dataset schema type
     */
    SchemaType getSchemaType(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
