package com.mirara.idm.dataset.api;

/**
 * The granularity of a date category path.
 */
public enum DateCategoryType {
    YEAR, QUARTER, MONTH, DAY
}
