/*
 * Holds one dataset's path metadata as read-only values: a schema type, a root category path,
 * detail maps, path groups, a combined PathsDto, and a set of Integer-keyed maps of location,
 * geolocation, deleted, forbidden, ungrouped and expression paths. Callers fill a mutable Builder
 * through chained setters. build() then hands the builder to the constructor, which copies each
 * field reference once. Map and collection setters copy their input into Guava immutable
 * collections, and the list-style setters first key each element by its public id field, so every
 * non-null collection the getters return rejects mutation. Any setter not called before build()
 * leaves its getter returning null.
 */
package com.mirara.idm.dataset.internal;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.mirara.idm.dataset.api.Dataset;
import com.mirara.idm.dataset.api.SchemaType;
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
import java.util.stream.Collectors;

/**
 * No field is checked for null or for consistency between maps, so an instance is only as complete
 * as the builder that made it.
 */
public final class DatasetImpl implements Dataset {

    private final SchemaType schemaType;
    private final CategoryPathDto rootCategoryPath;
    private final Map<Integer, CategoryPathDetailDto> categoryPaths;
    private final Map<Integer, MeasurePathDetailDto> measurePaths;
    private final Collection<PathGroupDto> pathGroups;
    private final Map<Integer, CategoryPathDto> locationCategoryPaths;
    private final Map<Integer, GeolocationCategoryPathDto> geolocationCategoryPaths;
    private final Map<Integer, CategoryPathDto> deletedCategoryPaths;
    private final Map<Integer, MeasurePathDto> deletedMeasurePaths;
    private final Map<Integer, CategoryPathDto> forbiddenCategoryPaths;
    private final Map<Integer, MeasurePathDto> forbiddenMeasurePaths;
    private final Map<Integer, PathDto> unGroupedPaths;

    private final PathsDto allPaths;

    private final Map<Integer, CategoryExpressionPathDto> categoryExpressionPaths;
    private final Map<Integer, FilteredMeasurePathDto> filteredMeasurePaths;
    private final Map<Integer, RegularMeasureExpressionPathDto> regularMeasureExpressionPaths;
    private final Map<Integer, RecursiveMeasureExpressionPathDto> recursiveMeasureExpressionPaths;
    private final Map<Integer, ParametricMeasureExpressionPathDto> parametricMeasureExpressionPaths;

    /**
     * Reads every builder field once, at construction. Setters replace builder references rather
     * than change stored collections, so calling setters on the builder afterwards does not alter
     * an instance already built. The constructor is public, so a builder can also be passed here
     * directly instead of through build().
     */
    public DatasetImpl(final Builder builder) {
        schemaType = builder.schemaType;
        rootCategoryPath = builder.rootCategoryPath;
        categoryPaths = builder.categoryPaths;
        measurePaths = builder.measurePaths;

        pathGroups = builder.pathGroups;

        locationCategoryPaths = builder.locationCategoryPaths;
        geolocationCategoryPaths = builder.geolocationCategoryPaths;
        deletedCategoryPaths = builder.deletedCategoryPaths;
        deletedMeasurePaths = builder.deletedMeasurePaths;
        forbiddenCategoryPaths = builder.forbiddenCategoryPaths;
        forbiddenMeasurePaths = builder.forbiddenMeasurePaths;
        unGroupedPaths = builder.unGroupedPaths;

        categoryExpressionPaths = builder.categoryExpressionPaths;
        filteredMeasurePaths = builder.filteredMeasurePaths;
        regularMeasureExpressionPaths = builder.regularMeasureExpressionPaths;
        recursiveMeasureExpressionPaths = builder.recursiveMeasureExpressionPaths;
        parametricMeasureExpressionPaths = builder.parametricMeasureExpressionPaths;

        allPaths = builder.allPaths;
    }

    /**
     * rootCategoryPath, schemaType and allPaths are kept as the same objects passed to the
     * builder, not copies, so any later change to those objects shows through these getters.
     */
    @Override
    public CategoryPathDto getRootCategoryPath() {
        return rootCategoryPath;
    }

    @Override
    public Map<Integer, CategoryPathDetailDto> getCategoryPaths() {
        return categoryPaths;
    }

    @Override
    public Map<Integer, MeasurePathDetailDto> getMeasurePaths() {
        return measurePaths;
    }

    /**
     * Returned as an ImmutableSet, so PathGroupDto entries equal to an earlier one were dropped,
     * and the rest keep the order the source collection yielded them.
     */
    @Override
    public Collection<PathGroupDto> getPathGroups() {
        return pathGroups;
    }

    @Override
    public Map<Integer, CategoryPathDto> getLocationCategoryPaths() {
        return locationCategoryPaths;
    }

    @Override
    public Map<Integer, GeolocationCategoryPathDto> getGeolocationCategoryPaths() {
        return geolocationCategoryPaths;
    }

    @Override
    public Map<Integer, CategoryPathDto> getDeletedCategoryPaths() {
        return deletedCategoryPaths;
    }

    @Override
    public Map<Integer, MeasurePathDto> getDeletedMeasurePaths() {
        return deletedMeasurePaths;
    }

    @Override
    public Map<Integer, CategoryPathDto> getForbiddenCategoryPaths() {
        return forbiddenCategoryPaths;
    }

    @Override
    public Map<Integer, MeasurePathDto> getForbiddenMeasurePaths() {
        return forbiddenMeasurePaths;
    }

    @Override
    public Map<Integer, PathDto> getUnGroupedPaths() {
        return unGroupedPaths;
    }

    @Override
    public Map<Integer, CategoryExpressionPathDto> getCategoryExpressionPaths() {
        return categoryExpressionPaths;
    }

    @Override
    public Map<Integer, FilteredMeasurePathDto> getFilteredMeasurePaths() {
        return filteredMeasurePaths;
    }

    @Override
    public Map<Integer, RegularMeasureExpressionPathDto> getRegularMeasureExpressionPaths() {
        return regularMeasureExpressionPaths;
    }

    @Override
    public Map<Integer, RecursiveMeasureExpressionPathDto> getRecursiveMeasureExpressionPaths() {
        return recursiveMeasureExpressionPaths;
    }

    @Override
    public Map<Integer, ParametricMeasureExpressionPathDto> getParametricMeasureExpressionPaths() {
        return parametricMeasureExpressionPaths;
    }

    @Override
    public SchemaType getSchemaType() {
        return schemaType;
    }

    @Override
    public PathsDto getAllPaths() {
        return allPaths;
    }

    /**
     * Mutable and not synchronized. Each setter overwrites its field, so calling the same setter
     * twice keeps only the last value, and nothing requires any setter before build().
     */
    public static class Builder {

        private SchemaType schemaType;

        private CategoryPathDto rootCategoryPath;
        private Map<Integer, CategoryPathDetailDto> categoryPaths;
        private Map<Integer, MeasurePathDetailDto> measurePaths;
        private Collection<PathGroupDto> pathGroups;

        private Map<Integer, CategoryPathDto> locationCategoryPaths;
        private Map<Integer, GeolocationCategoryPathDto> geolocationCategoryPaths;
        private Map<Integer, CategoryPathDto> deletedCategoryPaths;
        private Map<Integer, MeasurePathDto> deletedMeasurePaths;
        private Map<Integer, CategoryPathDto> forbiddenCategoryPaths;
        private Map<Integer, MeasurePathDto> forbiddenMeasurePaths;
        private Map<Integer, PathDto> unGroupedPaths;

        private Map<Integer, CategoryExpressionPathDto> categoryExpressionPaths;
        private Map<Integer, FilteredMeasurePathDto> filteredMeasurePaths;
        private Map<Integer, RegularMeasureExpressionPathDto> regularMeasureExpressionPaths;
        private Map<Integer, RecursiveMeasureExpressionPathDto> recursiveMeasureExpressionPaths;
        private Map<Integer, ParametricMeasureExpressionPathDto> parametricMeasureExpressionPaths;

        private PathsDto allPaths;



        public Builder schemaType(SchemaType schemaType) {
            this.schemaType = schemaType;
            return this;
        }

        public Builder rootCategoryPath(CategoryPathDto value) {
            this.rootCategoryPath = value;
            return this;
        }

        /**
         * ImmutableMap.copyOf snapshots the caller's map, so later changes to it are not seen. A
         * null map, null key or null value throws NullPointerException here rather than at
         * build().
         */
        public Builder categoryPaths(Map<Integer, CategoryPathDetailDto> value) {
            this.categoryPaths = ImmutableMap.copyOf(value);
            return this;
        }

        public Builder measurePaths(Map<Integer, MeasurePathDetailDto> value) {
            this.measurePaths = ImmutableMap.copyOf(value);
            return this;
        }

        /**
         * ImmutableSet.copyOf throws NullPointerException on a null collection or null element.
         */
        public Builder pathGroups(Collection<PathGroupDto> value) {
            this.pathGroups = ImmutableSet.copyOf(value);
            return this;
        }

        /**
         * Turns the collection into an id-keyed map. Collectors.toMap throws IllegalStateException
         * if two elements share an id, for example two paths both with id 7, and a null element or
         * null id ends in NullPointerException. The intermediate map from Collectors.toMap carries
         * no order guarantee, so the copied ImmutableMap need not iterate in input order.
         */
        public Builder locationCategoryPaths(Collection<CategoryPathDto> value) {
            this.locationCategoryPaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        /**
         * Same id keying and failure rules as locationCategoryPaths. Each setter from here through
         * parametricMeasureExpressionPaths repeats this pattern for its own DTO type.
         */
        public Builder geolocationCategoryPaths(Collection<GeolocationCategoryPathDto> value) {
            this.geolocationCategoryPaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        /**
         * Nothing checks a deleted or forbidden path against categoryPaths or measurePaths, so the
         * same id may appear in several maps at once.
         */
        public Builder deletedCategoryPaths(Collection<CategoryPathDto> value) {
            this.deletedCategoryPaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        public Builder deletedMeasurePaths(Collection<MeasurePathDto> value) {
            this.deletedMeasurePaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        public Builder forbiddenCategoryPaths(Collection<CategoryPathDto> value) {
            this.forbiddenCategoryPaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        public Builder forbiddenMeasurePaths(Collection<MeasurePathDto> value) {
            this.forbiddenMeasurePaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        /**
         * Keyed on each PathDto's id, so ids must be unique across all elements passed in,
         * whatever their concrete types.
         */
        public Builder unGroupedPaths(Collection<PathDto> value) {
            this.unGroupedPaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        public Builder categoryExpressionPaths(Collection<CategoryExpressionPathDto> value) {
            this.categoryExpressionPaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        public Builder filteredMeasurePaths(Collection<FilteredMeasurePathDto> value) {
            this.filteredMeasurePaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        public Builder regularMeasureExpressionPaths(Collection<RegularMeasureExpressionPathDto> value) {
            this.regularMeasureExpressionPaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        public Builder recursiveMeasureExpressionPaths(Collection<RecursiveMeasureExpressionPathDto> value) {
            this.recursiveMeasureExpressionPaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        public Builder parametricMeasureExpressionPaths(Collection<ParametricMeasureExpressionPathDto> value) {
            this.parametricMeasureExpressionPaths = ImmutableMap.copyOf(
                    value.stream()
                            .collect(Collectors.toMap(pathDto -> pathDto.id, pathDto -> pathDto))
            );
            return this;
        }

        /**
         * Stored as given, with no copy, unlike the collection setters.
         */
        public Builder allPaths(PathsDto value) {
            this.allPaths = value;
            return this;
        }



        /**
         * Builds without validation. It may be called repeatedly, and each call makes a new
         * instance that shares the builder's current immutable collections.
         */
        public Dataset build() {
            return new DatasetImpl(this);
        }
    }

    /**
     * Entry point for the fluent chain, e.g.
     * DatasetImpl.builder().schemaType(t).categoryPaths(m).build().
     */
    public static Builder builder() {
        return new Builder();
    }

}
