package com.mirara.idm.dataset.api;

/**
 * The how the values of a measure path are obtained.
 */
public enum MeasurePathType {
    REGULAR, FILTERED, EXPRESSION
}
