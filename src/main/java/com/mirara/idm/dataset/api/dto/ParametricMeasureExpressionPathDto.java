package com.mirara.idm.dataset.api.dto;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class ParametricMeasureExpressionPathDto extends MeasurePathDto {
    private static final long serialVersionUID = -8226505719436611473L;

    /**
     * the conditions of the path, each with its expression
     */
    public final List<Condition> conditions;

    /**
     * This private constructor is required for Jackson
     */
    @SuppressWarnings("unused")
    private ParametricMeasureExpressionPathDto() {
        super(null, Collections.emptyMap(), null, null, null);
        this.conditions = ImmutableList.of();
    }

    public static final class Condition implements Serializable {
        private static final long serialVersionUID = 4106622384069127512L;

        public final MeasureExpressionDto expression;

        /**
         * This private constructor is required for Jackson
         */
        @SuppressWarnings("unused")
        private Condition() {
            this.expression = null;
        }
    }
}
