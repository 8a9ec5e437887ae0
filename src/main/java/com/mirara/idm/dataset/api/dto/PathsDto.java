package com.mirara.idm.dataset.api.dto;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.Map;

/**
 * Every category path and every measure path of a dataset, keyed by path id.
 */
public final class PathsDto implements Serializable {
    private static final long serialVersionUID = 5164791009214370383L;

    public final Map<Integer, CategoryPathDto> categoryPaths;

    public final Map<Integer, MeasurePathDto> measurePaths;

    public PathsDto(final Map<Integer, CategoryPathDto> categoryPaths, final Map<Integer, MeasurePathDto> measurePaths) {
        this.categoryPaths = ImmutableMap.copyOf(categoryPaths);
        this.measurePaths = ImmutableMap.copyOf(measurePaths);
    }
}
