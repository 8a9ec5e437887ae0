/*
 * Measure path whose values come from a single MeasureExpressionDto. Its only constructor is
 * private and gives the final fields their starting values: an empty name map and null for
 * everything else.
 */
package com.mirara.idm.dataset.api.dto;

import java.util.Collections;

public final class RegularMeasureExpressionPathDto extends MeasurePathDto {
    private static final long serialVersionUID = -5293146372460957839L;

    public final MeasureExpressionDto expression;

    /**
     * This private constructor is required for Jackson
     */
    @SuppressWarnings("unused")
    private RegularMeasureExpressionPathDto() {
        // The constructor passes an empty map rather than null because PathDto copies the name
        // with ImmutableMap.copyOf, which rejects null.
        super(null, Collections.emptyMap(), null, null, null);
        this.expression = null;
    }
}
