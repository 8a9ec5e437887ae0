package com.mirara.idm.dataset.api.dto;

import java.util.Collections;

/**
 * A measure path as the dataset document describes it.
 */
public final class MeasurePathDetailDto extends MeasurePathDto {
    private static final long serialVersionUID = -3871279563447113650L;

    /**
     * This private constructor is required for Jackson
     */
    @SuppressWarnings("unused")
    private MeasurePathDetailDto() {
        super(null, Collections.emptyMap(), null, null, null);
    }
}
