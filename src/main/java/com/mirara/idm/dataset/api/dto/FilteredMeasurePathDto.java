package com.mirara.idm.dataset.api.dto;

import com.mirara.idm.dataset.api.AppearanceType;

import java.util.Map;

/**
 * A measure path that filters another one; it takes the meta field and the type of that path.
 */
public final class FilteredMeasurePathDto extends MeasurePathDto {
    private static final long serialVersionUID = -1042331877962265705L;

    /**
     * filter tree of the expression
     */
    public final String filterTree;

    /**
     * the referred measure path
     */
    public final MeasurePathDto measurePath;

    public FilteredMeasurePathDto(
            final Integer id, final Map<Integer, String> name, final AppearanceType appearanceType,
            final String filterTree, final MeasurePathDto measurePath
    ) {
        super(id, name, appearanceType, measurePath.metaFieldId, measurePath.measurePathType);
        this.filterTree = filterTree;
        this.measurePath = measurePath;
    }
}
