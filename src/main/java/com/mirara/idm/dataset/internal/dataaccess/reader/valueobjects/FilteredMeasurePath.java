package com.mirara.idm.dataset.internal.dataaccess.reader.valueobjects;

import com.google.common.collect.ImmutableMap;
import com.mirara.idm.dataset.api.AppearanceType;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public final class FilteredMeasurePath implements Serializable {
    private static final long serialVersionUID = 8592306123675017222L;

    /**
     * filter expression id
     */
    public final Integer id;

    /**
     * filter expression name, per locale
     */
    public final Map<Integer, String> name;

    /**
     * filter tree of the expression
     */
    public final String filterTree;

    /**
     * id of the referred measure path
     */
    public final Integer measurePathId;

    /**
     * appearance type of this expression
     */
    public final AppearanceType appearanceType;

    public FilteredMeasurePath(
            final Integer id, final Map<Integer,
            String> name, final String filterTree,
            final Integer measurePathId, final AppearanceType appearanceType
    ) {
        this.id = id;
        this.name = ImmutableMap.copyOf(name);
        this.filterTree = filterTree;
        this.measurePathId = measurePathId;
        this.appearanceType = appearanceType;
    }

    /**
     * This private constructor is required for Jackson
     */
    @SuppressWarnings("unused")
    private FilteredMeasurePath() {
        this(null, Collections.emptyMap(), null, null, null);
    }
}
