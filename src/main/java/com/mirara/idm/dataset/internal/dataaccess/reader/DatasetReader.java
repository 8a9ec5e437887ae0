package com.mirara.idm.dataset.internal.dataaccess.reader;

import com.mirara.idm.dataset.api.Dataset;

import java.util.Collection;

public interface DatasetReader {
    /**
     * Reads the dataset and creates its in-memory aggregate.
     * @param applicationIdentifier identifier of the application to which the dataset belongs
     * @param datasetId dataset id
     * @return returns the dataset
     */
    Dataset read(final String applicationIdentifier, final Integer datasetId);

    /**
     * Retrieves all id's of datasets for the application.
     * @param applicationIdentifier application identifier
     * @return collection of dataset id's
     */
    Collection<Integer> getDatasetIds(final String applicationIdentifier);

    /**
     * retrieves application identifiers
     *
     * @return collection of application identifiers
     */
    Collection<String> getApplicationIdentifiers();
}
