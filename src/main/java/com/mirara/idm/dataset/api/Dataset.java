/*
 * A read-only view of one dataset's paths. Most getters return one view as a map from path id to
 * the DTO for that view. The root category path, the schema type and the path groups come as
 * single values or a collection. getAllPaths puts category and measure paths together in one
 * PathsDto, whose constructor copies both maps into immutable ones.
 */
package com.mirara.idm.dataset.api;

import com.mirara.idm.dataset.api.dto.CategoryExpressionPathDto;
import com.mirara.idm.dataset.api.dto.CategoryPathDetailDto;
import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.FilteredMeasurePathDto;
import com.mirara.idm.dataset.api.dto.GeolocationCategoryPathDto;
import com.mirara.idm.dataset.api.dto.MeasurePathDetailDto;
import com.mirara.idm.dataset.api.dto.MeasurePathDto;
import com.mirara.idm.dataset.api.dto.ParametricMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.PathDto;
import com.mirara.idm.dataset.api.dto.PathGroupDto;
import com.mirara.idm.dataset.api.dto.PathsDto;
import com.mirara.idm.dataset.api.dto.RecursiveMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.RegularMeasureExpressionPathDto;

import java.util.Collection;
import java.util.Map;

/**
 * The paths of one dataset of an application, each view keyed by path id.
 */
public interface Dataset {

    SchemaType getSchemaType();

    CategoryPathDto getRootCategoryPath();

    Map<Integer, CategoryPathDetailDto> getCategoryPaths();

    Map<Integer, MeasurePathDetailDto> getMeasurePaths();

    /**
     * This is a collection, not a map, because a group has no id of its own and only lists the ids
     * of its member paths.
     */
    Collection<PathGroupDto> getPathGroups();

    /**
     * The values are plain CategoryPathDto. This type carries no map shape ids, unlike the
     * geolocation view.
     */
    Map<Integer, CategoryPathDto> getLocationCategoryPaths();

    /**
     * Each value adds a map shape group id and sub-group id to the usual category path fields.
     */
    Map<Integer, GeolocationCategoryPathDto> getGeolocationCategoryPaths();

    Map<Integer, CategoryPathDto> getDeletedCategoryPaths();

    Map<Integer, MeasurePathDto> getDeletedMeasurePaths();

    Map<Integer, CategoryPathDto> getForbiddenCategoryPaths();

    Map<Integer, MeasurePathDto> getForbiddenMeasurePaths();

    /**
     * The value type is the common base PathDto, so one map can hold category paths and measure
     * paths alike.
     */
    Map<Integer, PathDto> getUnGroupedPaths();

    /**
     * Each value holds a filter tree and the category path it refers to, and takes its meta
     * category and types from that path.
     */
    Map<Integer, CategoryExpressionPathDto> getCategoryExpressionPaths();

    Map<Integer, FilteredMeasurePathDto> getFilteredMeasurePaths();

    Map<Integer, RegularMeasureExpressionPathDto> getRegularMeasureExpressionPaths();

    Map<Integer, RecursiveMeasureExpressionPathDto> getRecursiveMeasureExpressionPaths();

    Map<Integer, ParametricMeasureExpressionPathDto> getParametricMeasureExpressionPaths();

    /**
     * @return every category path and every measure path of the dataset, expressions included
     */
    PathsDto getAllPaths();
}
