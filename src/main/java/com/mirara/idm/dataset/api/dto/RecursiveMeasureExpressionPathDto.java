package com.mirara.idm.dataset.api.dto;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class RecursiveMeasureExpressionPathDto extends MeasurePathDto {
    private static final long serialVersionUID = 7733019870548325006L;

    /**
     * the levels of the recursion, each with its expression
     */
    public final List<Level> levels;

    /**
     * This private constructor is required for Jackson
     */
    @SuppressWarnings("unused")
    private RecursiveMeasureExpressionPathDto() {
        super(null, Collections.emptyMap(), null, null, null);
        this.levels = ImmutableList.of();
    }

    public static final class Level implements Serializable {
        private static final long serialVersionUID = -1958815049171358337L;

        public final MeasureExpressionDto expression;

        /**
         * This private constructor is required for Jackson
         */
        @SuppressWarnings("unused")
        private Level() {
            this.expression = null;
        }
    }
}
