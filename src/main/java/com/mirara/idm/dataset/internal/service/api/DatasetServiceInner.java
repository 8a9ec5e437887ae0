package com.mirara.idm.dataset.internal.service.api;

import javax.annotation.Nonnull;

public interface DatasetServiceInner {

    /**
     * Reloads a dataset.
     *
     * @param applicationIdentifier application identifier
     * @param datasetId dataset identifier
     */
    void reload(@Nonnull String applicationIdentifier, @Nonnull Integer datasetId);
}
