package com.mirara.idm.dataset.api.dto;

import com.mirara.idm.dataset.api.AppearanceType;

import java.util.Map;

/**
 * A category path that filters another one; it takes the meta category and the types of that path.
 */
public final class CategoryExpressionPathDto extends CategoryPathDto {
    private static final long serialVersionUID = 4811127427805917314L;

    /**
     * filter tree of the expression
     */
    public final String filterTree;

    /**
     * the referred category path
     */
    public final CategoryPathDto categoryPath;

    public CategoryExpressionPathDto(
            final Integer id, final Map<Integer, String> name, final AppearanceType appearanceType,
            final String filterTree, final CategoryPathDto categoryPath
    ) {
        super(id, name, appearanceType, categoryPath.metaCategoryId, categoryPath.categoryType,
                categoryPath.dateCategoryType, categoryPath.defaultNameMeasurePathId);
        this.filterTree = filterTree;
        this.categoryPath = categoryPath;
    }
}
