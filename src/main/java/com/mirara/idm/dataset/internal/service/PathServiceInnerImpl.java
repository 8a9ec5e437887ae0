/*
 * Answers broad questions about one dataset's paths: the full set, how they are grouped, which
 * fall outside any group, and the schema type. Each method asks the DatasetManager for the dataset
 * by application identifier and dataset id and returns a single getter's value from it, with no
 * state kept beyond the injected manager.
 */
package com.mirara.idm.dataset.internal.service;

import com.mirara.idm.dataset.api.SchemaType;
import com.mirara.idm.dataset.api.dto.PathDto;
import com.mirara.idm.dataset.api.dto.PathGroupDto;
import com.mirara.idm.dataset.api.dto.PathsDto;
import com.mirara.idm.dataset.internal.manager.DatasetManager;
import com.mirara.idm.dataset.internal.service.api.PathServiceInner;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;

public class PathServiceInnerImpl implements PathServiceInner {

    private final DatasetManager datasetManager;

    @Autowired
    public PathServiceInnerImpl(DatasetManager datasetManager) {
        this.datasetManager = datasetManager;
    }

    @Override
    public PathsDto getPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        // Delegates to getAllPaths, so the method name on the interface differs from the getter on
        // the dataset.
        return datasetManager.getDataset(applicationIdentifier, datasetId).getAllPaths();
    }

    @Override
    public Collection<PathGroupDto> getPathGroups(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getPathGroups();
    }

    @Override
    public Map<Integer, PathDto> getUnGroupedPaths(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getUnGroupedPaths();
    }

    @Override
    public SchemaType getSchemaType(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId) {
        return datasetManager.getDataset(applicationIdentifier, datasetId).getSchemaType();
    }
}
