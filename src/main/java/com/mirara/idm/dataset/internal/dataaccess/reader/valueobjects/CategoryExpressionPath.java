package com.mirara.idm.dataset.internal.dataaccess.reader.valueobjects;

import com.google.common.collect.ImmutableMap;
import com.mirara.idm.dataset.api.AppearanceType;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public final class CategoryExpressionPath implements Serializable {
    private static final long serialVersionUID = -4388115806800162531L;

    /**
     * path id
     */
    public final Integer id;

    /**
     * names of path, per locale
     */
    public final Map<Integer, String> name;

    /**
     * filter tree of the expression
     */
    public final String filterTree;

    /**
     * id of the referred category path
     */
    public final Integer categoryPathId;

    /**
     * appearance type of this expression
     */
    public final AppearanceType appearanceType;

    public CategoryExpressionPath(
            final Integer id, final Map<Integer, String> name,
            final String filterTree, final Integer categoryPathId, final AppearanceType appearanceType
    ) {
        this.id = id;
        this.name = ImmutableMap.copyOf(name);
        this.filterTree = filterTree;
        this.categoryPathId = categoryPathId;
        this.appearanceType = appearanceType;
    }

    /**
     * This private constructor is required for Jackson
     */
    @SuppressWarnings("unused")
    private CategoryExpressionPath() {
        this(null, Collections.emptyMap(), null, null, null);
    }
}
