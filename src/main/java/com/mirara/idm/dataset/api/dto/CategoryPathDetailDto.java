package com.mirara.idm.dataset.api.dto;

import java.util.Collections;

/**
 * A category path as the dataset document describes it.
 */
public final class CategoryPathDetailDto extends CategoryPathDto {
    private static final long serialVersionUID = 1873468907356297261L;

    /**
     * This private constructor is required for Jackson
     */
    @SuppressWarnings("unused")
    private CategoryPathDetailDto() {
        super(null, Collections.emptyMap(), null, null, null, null, null);
    }
}
