package com.mirara.idm.dataset.api;

/**
 * The schema of the dataset's data store.
 */
public enum SchemaType {
    STAR, SNOWFLAKE
}
