package com.mirara.idm.dataset.api;

/**
 * The kind of values a category path holds.
 */
public enum CategoryType {
    REGULAR, DATE, LOCATION
}
