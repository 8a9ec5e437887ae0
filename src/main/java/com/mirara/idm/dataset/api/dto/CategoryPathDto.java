package com.mirara.idm.dataset.api.dto;

import com.mirara.idm.dataset.api.AppearanceType;
import com.mirara.idm.dataset.api.CategoryType;
import com.mirara.idm.dataset.api.DateCategoryType;
import com.mirara.idm.shared.MetaCategoryId;

import java.util.Map;

public class CategoryPathDto extends PathDto {
    private static final long serialVersionUID = -6120380935370846195L;

    /**
     * meta category whose values the path holds; its permission key decides who sees the path
     */
    public final MetaCategoryId metaCategoryId;

    public final CategoryType categoryType;

    public final DateCategoryType dateCategoryType;

    /**
     * id of the measure path that gives the names of the category's values
     */
    public final Integer defaultNameMeasurePathId;

    public CategoryPathDto(
            final Integer id, final Map<Integer, String> name, final AppearanceType appearanceType,
            final MetaCategoryId metaCategoryId, final CategoryType categoryType,
            final DateCategoryType dateCategoryType, final Integer defaultNameMeasurePathId
    ) {
        super(id, name, appearanceType);
        this.metaCategoryId = metaCategoryId;
        this.categoryType = categoryType;
        this.dateCategoryType = dateCategoryType;
        this.defaultNameMeasurePathId = defaultNameMeasurePathId;
    }
}
