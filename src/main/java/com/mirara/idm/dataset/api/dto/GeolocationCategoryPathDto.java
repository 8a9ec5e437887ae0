/*
 * Category path DTO that adds a map shape group id and sub-group id to the fields of
 * CategoryPathDto. The constructor passes its first seven arguments up unchanged, then stores the
 * two ids, and every field is final.
 */
package com.mirara.idm.dataset.api.dto;

import com.mirara.idm.dataset.api.AppearanceType;
import com.mirara.idm.dataset.api.CategoryType;
import com.mirara.idm.dataset.api.DateCategoryType;
import com.mirara.idm.shared.MetaCategoryId;

import java.util.Map;

public final class GeolocationCategoryPathDto extends CategoryPathDto {
    private static final long serialVersionUID = -2956406283874337162L;

    /**
     * Either id may be null, because the constructor stores whatever it is given without checking.
     */
    public final Integer mapShapeGroupId;

    public final Integer mapShapeSubGroupId;

    public GeolocationCategoryPathDto(
            final Integer id, final Map<Integer, String> name, final AppearanceType appearanceType,
            final MetaCategoryId metaCategoryId, final CategoryType categoryType,
            final DateCategoryType dateCategoryType, final Integer defaultNameMeasurePathId,
            final Integer mapShapeGroupId, final Integer mapShapeSubGroupId
    ) {
        // The base constructor copies the name map with ImmutableMap.copyOf, so a null name map
        // fails here.
        super(id, name, appearanceType, metaCategoryId, categoryType, dateCategoryType, defaultNameMeasurePathId);
        this.mapShapeGroupId = mapShapeGroupId;
        this.mapShapeSubGroupId = mapShapeSubGroupId;
    }
}
