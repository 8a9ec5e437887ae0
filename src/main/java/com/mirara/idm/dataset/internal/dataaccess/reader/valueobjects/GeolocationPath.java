/*
 * Immutable, serializable record that links a category path id to a map shape group id and a
 * subgroup id, all nullable Integers.
 */
package com.mirara.idm.dataset.internal.dataaccess.reader.valueobjects;

import java.io.Serializable;

public final class GeolocationPath implements Serializable {
    private static final long serialVersionUID = -7100528769939919076L;

    public final Integer categoryPathId;

    public final Integer mapShapeGroupId;

    public final Integer mapShapeSubGroupId;

    public GeolocationPath(
            final Integer categoryPathId,
            final Integer mapShapeGroupId,
            final Integer mapShapeSubGroupId
    ) {
        this.categoryPathId = categoryPathId;
        this.mapShapeGroupId = mapShapeGroupId;
        this.mapShapeSubGroupId = mapShapeSubGroupId;
    }

    /**
     * No-argument constructor for Jackson
     */
    @SuppressWarnings("unused")
    public GeolocationPath() {
        // Leaves all three ids null for the JSON reader to fill, so a property absent from the
        // JSON stays null.
        this(null, null, null);
    }
}
