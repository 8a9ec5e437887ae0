/*
 * Unchecked exception for a dataset lookup that failed, carrying the application id and dataset id
 * so handlers can read them without parsing the message.
 */
package com.mirara.idm.dataset.internal;

import java.util.stream.Stream;

public final class DatasetNotFoundException extends RuntimeException {

    private static final long serialVersionUID = -1428808434792912352L;

    private final String applicationId;
    private final Integer datasetId;

    public DatasetNotFoundException(final Throwable cause, final String applicationId, final Integer datasetId) {
        super(cause);
        this.applicationId = applicationId;
        this.datasetId = datasetId;
    }

    public DatasetNotFoundException(final String message, final Throwable cause, final String applicationId, final Integer datasetId) {
        super(message, cause);
        this.applicationId = applicationId;
        this.datasetId = datasetId;
    }

    public DatasetNotFoundException(final String message, final String applicationId, final Integer datasetId) {
        // message is a format template whose first two placeholders receive applicationId and
        // datasetId. A template needing more arguments throws from String.format inside the
        // constructor.
        super(String.format(message, applicationId, datasetId));
        this.applicationId = applicationId;
        this.datasetId = datasetId;
    }

    public DatasetNotFoundException(final String messageTemplate, final String applicationId, final Integer datasetId, Object... messageParameters) {
        // Arguments are ordered applicationId, datasetId, then messageParameters, so "App %s,
        // dataset %s, user %s" with ("a1", 5, "u") becomes "App a1, dataset 5, user u".
        super(String.format(messageTemplate, Stream.concat(Stream.of(applicationId, datasetId), Stream.of(messageParameters)).toArray()));
        this.applicationId = applicationId;
        this.datasetId = datasetId;
    }

    public Integer getDatasetId() {
        return datasetId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
