package com.mirara.idm.dataset.api.dto;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.Map;

/**
 * An expression over measure paths.
 */
public final class MeasureExpressionDto implements Serializable {
    private static final long serialVersionUID = 6650215372153283919L;

    /**
     * the measure paths the expression uses: participant name to measure path id
     */
    public final Map<String, Integer> participants;

    /**
     * This private constructor is required for Jackson
     */
    @SuppressWarnings("unused")
    private MeasureExpressionDto() {
        this.participants = ImmutableMap.of();
    }
}
