package com.mirara.idm.dataset.api;

/**
 * How the values of a measure path are obtained.
 */
public enum MeasurePathType {
    REGULAR, FILTERED, EXPRESSION
}
