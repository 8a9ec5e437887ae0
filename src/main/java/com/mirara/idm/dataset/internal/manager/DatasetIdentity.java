/*
 * Key for both the dataset cache and the permission key cache, made of an application id and a
 * dataset id. Equality and hash code use both fields, so ("shop", 7) built twice finds the same
 * entry. It is serializable so Ignite can store and move keys.
 */
package com.mirara.idm.dataset.internal.manager;

import com.google.common.base.Objects;

import java.io.Serializable;

import javax.annotation.Nonnull;

final class DatasetIdentity implements Serializable {

    private static final long serialVersionUID = -4735971403790789281L;

    @Nonnull
    final String applicationId;

    @Nonnull
    final Integer datasetId;

    DatasetIdentity(
            @Nonnull final String applicationId,
            @Nonnull final Integer datasetId
    ) {
        this.applicationId = applicationId;
        this.datasetId = datasetId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        final boolean result;
        // Compares exact runtime classes, so only another DatasetIdentity can be equal.
        if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            final DatasetIdentity that = (DatasetIdentity) o;

            result = Objects.equal(this.applicationId, that.applicationId)
                && Objects.equal(this.datasetId, that.datasetId);
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.applicationId, this.datasetId);
    }

    @Override
    public String toString() {
        // Produces e.g. DatasetIdentity{applicationId='shop', datasetId=7}.
        return new StringBuilder()
                .append("DatasetIdentity{")
                .append("applicationId='").append(applicationId).append('\'')
                .append(", datasetId=").append(datasetId)
                .append('}')
                .toString();
    }
}
