/*
 * Holds the names of the top-level properties of a dataset document. These cover schema type, root
 * category, category and measure paths, path groups, the deleted, forbidden, location and
 * ungrouped id lists, and the expression path lists. The constants are package-private, so only
 * readers in this package see them, and the private constructor keeps the class a plain holder of
 * names.
 */
package com.mirara.idm.dataset.internal.dataaccess.reader;

/**
 * Fields of the JSON document for deserialization
 */
final class JsonDocumentFields {

    /**
     * Each value must equal the property name in the stored JSON exactly, so changing a value
     * means documents that use the old name no longer match it.
     */
    static final String SCHEMA_TYPE = "schemaType";

    static final String ROOT_CATEGORY_PATH_ID = "rootCategoryPathId";

    static final String CATEGORY_PATHS = "categoryPaths";

    static final String MEASURE_PATHS = "measurePaths";

    static final String PATH_GROUPS = "pathGroups";

    static final String LOCATION_CATEGORY_PATH_IDS = "locationCategoryPathIds";

    static final String DELETED_CATEGORY_PATH_IDS = "deletedCategoryPathIds";

    static final String DELETED_MEASURE_PATH_IDS = "deletedMeasurePathIds";

    /**
     * the path ids of the paths without groups
     */
    static final String UN_GROUPED_PATH_IDS = "unGroupedPathIds";

    static final String GEOLOCATION_CATEGORY_PATHS = "geolocationCategoryPaths";

    static final String FORBIDDEN_CATEGORY_PATH_IDS = "forbiddenCategoryPathIds";

    static final String FORBIDDEN_MEASURE_PATH_IDS = "forbiddenMeasurePathIds";

    static final String CATEGORY_EXPRESSION_PATHS = "categoryExpressionPaths";

    static final String FILTERED_MEASURE_PATHS = "filteredMeasurePaths";

    static final String REGULAR_MEASURE_EXPRESSION_PATHS = "regularMeasureExpressionPaths";

    static final String PARAMETRIC_MEASURE_EXPRESSION_PATHS = "parametricMeasureExpressionPaths";

    static final String RECURSIVE_MEASURE_EXPRESSION_PATHS = "recursiveMeasureExpressionPaths";

    private JsonDocumentFields() {
        // no instances allowed
    }

}
