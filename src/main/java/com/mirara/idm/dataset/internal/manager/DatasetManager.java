package com.mirara.idm.dataset.internal.manager;

import com.mirara.idm.dataset.api.Dataset;

/**
 * Facade for all Dataset operations
 */
public interface DatasetManager {

    /**
     * Loads the dataset with the given dataset id
     * @param applicationIdentifier application identifier, the dataset belongs to
     * @param datasetId dataset id
     * @return return loaded dataset
     */
    Dataset getDataset(String applicationIdentifier, Integer datasetId);

    /**
     * Removes the cached dataset, so that it is read anew on the next access.
     * @param applicationIdentifier application identifier, the dataset belongs to
     * @param datasetId dataset id
     */
    void reload(String applicationIdentifier, Integer datasetId);
}
