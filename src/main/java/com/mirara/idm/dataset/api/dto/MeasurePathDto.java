/*
 * Base DTO for measure paths: it adds a meta field id and a measure path type to PathDto.
 * Subclasses that refer to another measure path copy both values from it, and the Jackson
 * constructors set both to null.
 */
package com.mirara.idm.dataset.api.dto;

import com.mirara.idm.dataset.api.AppearanceType;
import com.mirara.idm.dataset.api.MeasurePathType;
import com.mirara.idm.shared.MetaFieldId;

import java.util.Map;

public class MeasurePathDto extends PathDto {
    private static final long serialVersionUID = 2264630591957370427L;

    /**
     * meta field whose values the path holds; its meta category decides who sees the path
     */
    public final MetaFieldId metaFieldId;

    /**
     * FilteredMeasurePathDto copies this value from the path it filters, so a filtered path can
     * hold REGULAR or EXPRESSION here.
     */
    public final MeasurePathType measurePathType;

    public MeasurePathDto(
            final Integer id, final Map<Integer, String> name, final AppearanceType appearanceType,
            final MetaFieldId metaFieldId, final MeasurePathType measurePathType
    ) {
        super(id, name, appearanceType);
        this.metaFieldId = metaFieldId;
        this.measurePathType = measurePathType;
    }
}
