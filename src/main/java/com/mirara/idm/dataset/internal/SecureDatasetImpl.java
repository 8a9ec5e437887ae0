/*
 * Wraps another Dataset for one user and one application, and returns only the paths whose meta
 * category that user may see. Each permission key guards one meta category. Keys starting with
 * "full" are granted FULL access locally, and the rest are asked of the AuthorizationService. Most
 * getters fetch the wrapped paths, load the set of permitted meta categories, and keep a path only
 * when its category, its measure's category, or every participant measure's category is in that
 * set. Permissions are fetched again on every call, and an AuthorizationServiceException is logged
 * and rethrown unchecked.
 */
package com.mirara.idm.dataset.internal;

import com.mirara.idm.authorization.api.AuthorizationService;
import com.mirara.idm.authorization.dto.PermissionResultDto;
import com.mirara.idm.authorization.dto.PermissionValueDto;
import com.mirara.idm.authorization.exceptions.AuthorizationServiceException;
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
import com.mirara.idm.shared.MetaCategoryId;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Хранит и возвращает информацию о доступных пользователю путях к данным
 * из набора данных, соответствующего пользователю
 */
public class SecureDatasetImpl implements Dataset {
    private static final Logger logger = LogManager.getLogger(SecureDatasetImpl.class);
    private Dataset dataset;
    private Integer userId;
    /**
     * Maps each permission key to the meta category it guards. Both the keys that are queried and
     * the categories that can be returned come from this map, so a category absent from its values
     * is never permitted.
     */
    private Map<String, MetaCategoryId> permissionKeyMetaCategoryIdMap;
    private AuthorizationService authorizationService;
    private String applicationIdentifier;

    public SecureDatasetImpl(String applicationIdentifier, Dataset dataset, Integer userId,
                             Map<String, MetaCategoryId> permissionKeyMetaCategoryIdMap,
                             AuthorizationService authorizationService) {
        this.dataset = dataset;
        this.userId = userId;
        this.applicationIdentifier = applicationIdentifier;
        this.permissionKeyMetaCategoryIdMap = permissionKeyMetaCategoryIdMap;
        this.authorizationService = authorizationService;
    }

    @Override
    public CategoryPathDto getRootCategoryPath() {
        // The root path is kept when its meta category is not DENIED. Otherwise a placeholder with
        // null fields and an empty map is returned, so callers still get a non-null object. The
        // wrapped dataset's getRootCategoryPath is called twice, once for the check and once for
        // the result.
        return isPermittedMetaCategoryId(dataset.getRootCategoryPath().metaCategoryId,
                access -> access != PermissionValueDto.Access.DENIED) ? dataset.getRootCategoryPath() :
                new CategoryPathDto(null, Collections.emptyMap(),
                        null, null, null,
                        null, null);
    }

    @Override
    public Map<Integer, CategoryPathDetailDto> getCategoryPaths() {
        return secureCategoryPaths(dataset.getCategoryPaths());
    }

    @Override
    public Map<Integer, MeasurePathDetailDto> getMeasurePaths() {
        return secureMeasurePaths(dataset.getMeasurePaths());
    }

    @Override
    public Collection<PathGroupDto> getPathGroups() {
        // A group survives only if every one of its path ids is a permitted category or measure
        // path, so one hidden member hides the whole group. A group with no paths passes, because
        // allMatch on an empty stream is true.
        PathsDto paths = secureAllPaths(dataset.getAllPaths());
        return dataset.getPathGroups().stream()
                .filter(pathGroup -> pathGroup.paths.stream()
                        .map(path -> path.pathId)
                        .allMatch(id -> paths.categoryPaths.containsKey(id) || paths.measurePaths.containsKey(id)))
                .collect(Collectors.toSet());
    }

    @Override
    public Map<Integer, CategoryPathDto> getLocationCategoryPaths() {
        return secureCategoryPaths(dataset.getLocationCategoryPaths());
    }

    @Override
    public Map<Integer, GeolocationCategoryPathDto> getGeolocationCategoryPaths() {
        return secureCategoryPaths(dataset.getGeolocationCategoryPaths());
    }

    @Override
    public Map<Integer, CategoryPathDto> getDeletedCategoryPaths() {
        return secureCategoryPaths(dataset.getDeletedCategoryPaths());
    }

    @Override
    public Map<Integer, MeasurePathDto> getDeletedMeasurePaths() {
        return secureMeasurePaths(dataset.getDeletedMeasurePaths());
    }

    @Override
    public Map<Integer, CategoryPathDto> getForbiddenCategoryPaths() {
        // Uses the inverse test from the other getters: only forbidden paths whose category the
        // user is DENIED are returned.
        return secureCategoryPaths(dataset.getForbiddenCategoryPaths(),
                access -> access == PermissionValueDto.Access.DENIED);
    }

    @Override
    public Map<Integer, MeasurePathDto> getForbiddenMeasurePaths() {
        // Same inverse test as the forbidden category paths, judged by the measure's meta field
        // category.
        return secureMeasurePaths(dataset.getForbiddenMeasurePaths(),
                access -> access == PermissionValueDto.Access.DENIED);
    }

    @Override
    public Map<Integer, PathDto> getUnGroupedPaths() {
        PathsDto paths = secureAllPaths(dataset.getAllPaths());
        // An ungrouped path is kept when its id appears among the permitted category or measure
        // paths, and the result is re-keyed by path.id.
        return dataset.getUnGroupedPaths().values().stream()
                .filter(path -> paths.categoryPaths.containsKey(path.id) ||
                        paths.measurePaths.containsKey(path.id))
                .collect(Collectors.toMap(path -> path.id, path -> path));
    }

    @Override
    public Map<Integer, CategoryExpressionPathDto> getCategoryExpressionPaths() {
        Set<MetaCategoryId> authorizedCategories = loadPermittedMetaCategoryIds(access ->
                access != PermissionValueDto.Access.DENIED);
        // Judged by the meta category of the category path underlying the expression.
        return dataset.getCategoryExpressionPaths().values().stream()
                .filter(path -> authorizedCategories.contains(path.categoryPath.metaCategoryId))
                .collect(Collectors.toMap(path -> path.id, path -> path));
    }

    @Override
    public Map<Integer, FilteredMeasurePathDto> getFilteredMeasurePaths() {
        Set<MetaCategoryId> authorizedCategories = loadPermittedMetaCategoryIds(access ->
                access != PermissionValueDto.Access.DENIED);
        // A filtered measure is judged by the meta category of the measure it filters.
        return dataset.getFilteredMeasurePaths().values().stream()
                .filter(path -> authorizedCategories.contains(path.measurePath.metaFieldId.metaCategoryId))
                .collect(Collectors.toMap(path -> path.id, path -> path));
    }

    @Override
    public Map<Integer, RegularMeasureExpressionPathDto> getRegularMeasureExpressionPaths() {
        Set<MetaCategoryId> authorizedCategories = loadPermittedMetaCategoryIds(access ->
                access != PermissionValueDto.Access.DENIED);
        // Every measure taking part in the expression must belong to a permitted category. For
        // example, with participants in categories A and B and only A permitted, the path is
        // dropped.
        return dataset.getRegularMeasureExpressionPaths().values().stream()
                .filter(path -> authorizedCategories.containsAll(getParticipantsMetaCategories(path.expression.participants)))
                .collect(Collectors.toMap(path -> path.id, path -> path));
    }

    @Override
    public Map<Integer, RecursiveMeasureExpressionPathDto> getRecursiveMeasureExpressionPaths() {
        Set<MetaCategoryId> authorizedCategories = loadPermittedMetaCategoryIds(access ->
                access != PermissionValueDto.Access.DENIED);
        // Each level's expression is checked separately, and all levels must pass.
        return dataset.getRecursiveMeasureExpressionPaths().values().stream()
                .filter(path -> path.levels.stream().allMatch(level ->
                        authorizedCategories.containsAll(getParticipantsMetaCategories(level.expression.participants))))
                .collect(Collectors.toMap(path -> path.id, path -> path));
    }

    @Override
    public Map<Integer, ParametricMeasureExpressionPathDto> getParametricMeasureExpressionPaths() {
        Set<MetaCategoryId> authorizedCategories = loadPermittedMetaCategoryIds(access ->
                access != PermissionValueDto.Access.DENIED);
        // The participants of every condition must all be permitted, so a path with no conditions
        // passes.
        return dataset.getParametricMeasureExpressionPaths().values().stream()
                .filter(path -> path.conditions.stream().allMatch(condition ->
                        authorizedCategories.containsAll(getParticipantsMetaCategories(condition.expression.participants))))
                .collect(Collectors.toMap(path -> path.id, path -> path));
    }

    @Override
    public SchemaType getSchemaType() {
        return dataset.getSchemaType();
    }

    @Override
    public PathsDto getAllPaths() {
        return secureAllPaths(dataset.getAllPaths());
    }

    /**
     * Builds the set of meta categories whose access satisfies accessCondition. Keys not starting
     * with "full" are sent to the service in one batch request. The response map then gets a FULL
     * entry for each "full" key, so every key of permissionKeyMetaCategoryIdMap can be looked up
     * during filtering.
     */
    private Set<MetaCategoryId> loadPermittedMetaCategoryIds(Predicate<PermissionValueDto.Access> accessCondition) {
        PermissionResultDto permissionsAccessValues;
        try {
            permissionsAccessValues = authorizationService.getPermissionsAccessValues(userId,
                    permissionKeyMetaCategoryIdMap.keySet().stream()
                            .filter(key -> !key.startsWith("full"))
                            .collect(Collectors.toSet()),
                    applicationIdentifier);
        } catch (AuthorizationServiceException e) {
            logger.error(e.getMessage());
            // Wrapping the exception in RuntimeException lets the getters here, which declare no
            // checked exception, pass the failure on to their callers.
            throw new RuntimeException(e);
        }
        Map<String, PermissionValueDto> permissionResult = permissionsAccessValues.getPermissionResult();
        permissionKeyMetaCategoryIdMap.keySet().stream()
                .filter(key -> key.startsWith("full"))
                .forEach(key -> permissionResult.put(key, new PermissionValueDto(PermissionValueDto.Access.FULL,
                        Collections.emptyList())));
        // Several keys may map to the same meta category. Collecting into a Set merges them, so a
        // category is included if any one of its keys passes.
        return permissionKeyMetaCategoryIdMap.keySet()
                .stream()
                .filter(permissionKey -> accessCondition.test(permissionResult.get(permissionKey).getAccess()))
                .map(permissionKeyMetaCategoryIdMap::get)
                .collect(Collectors.toSet());
    }

    /**
     * Single-category check used for the root path. It takes the first key mapped to the category
     * in the map's iteration order, and asks the service about that key alone unless the key
     * starts with "full".
     */
    private boolean isPermittedMetaCategoryId(MetaCategoryId metaCategoryId,
                                              Predicate<PermissionValueDto.Access> accessCondition) {
        PermissionValueDto permissionsAccessValue = null;
        try {
            Map.Entry<String, MetaCategoryId> permissionKeyToMetaCategoryId = permissionKeyMetaCategoryIdMap
                    .entrySet().stream()
                    .filter(entry -> entry.getValue().equals(metaCategoryId))
                    .findFirst()
                    .orElse(null);
            if (permissionKeyToMetaCategoryId != null) {
                permissionsAccessValue = permissionKeyToMetaCategoryId.getKey().startsWith("full")
                        ? new PermissionValueDto(PermissionValueDto.Access.FULL, Collections.emptyList())
                        : authorizationService.getPermissionAccessValue(userId,
                        permissionKeyToMetaCategoryId.getKey(), applicationIdentifier);
            }
        } catch (AuthorizationServiceException e) {
            logger.error(e.getMessage());
            throw new RuntimeException(e);
        }
        // A category with no mapped key leaves the value null, which yields false without testing
        // the predicate.
        return permissionsAccessValue != null && accessCondition.test(permissionsAccessValue.getAccess());
    }

    private PathsDto secureAllPaths(PathsDto pathsDto) {
        Set<MetaCategoryId> authorizedCategories = loadPermittedMetaCategoryIds(access ->
                access != PermissionValueDto.Access.DENIED);
        // Category paths are kept by their own meta category, and measure paths by the category of
        // their meta field.
        Map<Integer, CategoryPathDto> secureCategoryPaths = pathsDto.categoryPaths.values().stream()
                .filter(path -> authorizedCategories.contains(path.metaCategoryId))
                .collect(Collectors.toMap(path -> path.id, path -> path));
        Map<Integer, MeasurePathDto> secureMeasurePaths = pathsDto.measurePaths.values().stream()
                .filter(path -> authorizedCategories.contains(path.metaFieldId.metaCategoryId))
                .collect(Collectors.toMap(path -> path.id, path -> path));
        return new PathsDto(secureCategoryPaths, secureMeasurePaths);
    }

    private <T extends CategoryPathDto> Map<Integer, T> secureCategoryPaths(Map<Integer, T> paths) {
        // Default overload: any access other than DENIED counts as permitted.
        return secureCategoryPaths(paths, access -> access != PermissionValueDto.Access.DENIED);
    }

    private <T extends CategoryPathDto> Map<Integer, T> secureCategoryPaths(
            Map<Integer, T> paths, Predicate<PermissionValueDto.Access> accessCondition) {
        Set<MetaCategoryId> authorizedCategories = loadPermittedMetaCategoryIds(accessCondition);
        return paths.values().stream()
                .filter(path -> authorizedCategories.contains(path.metaCategoryId))
                .collect(Collectors.toMap(path -> path.id, path -> path));
    }

    private <T extends MeasurePathDto> Map<Integer, T> secureMeasurePaths(Map<Integer, T> paths) {
        // Default overload for measures, with the same "not DENIED" rule as for categories.
        return secureMeasurePaths(paths, access -> access != PermissionValueDto.Access.DENIED);
    }

    private <T extends MeasurePathDto> Map<Integer, T> secureMeasurePaths(
            Map<Integer, T> paths, Predicate<PermissionValueDto.Access> accessCondition) {
        // Measures have no category of their own, so they are judged through
        // metaFieldId.metaCategoryId.
        Set<MetaCategoryId> authorizedCategories = loadPermittedMetaCategoryIds(accessCondition);
        return paths.values().stream()
                .filter(path -> authorizedCategories.contains(path.metaFieldId.metaCategoryId))
                .collect(Collectors.toMap(path -> path.id, path -> path));
    }

    /**
     * Turns the participant measure ids (the map's values) into their meta categories. The lookup
     * uses the wrapped dataset's unfiltered measure paths, so ids of hidden measures still
     * resolve, and the caller then does the permission check.
     */
    private Set<MetaCategoryId> getParticipantsMetaCategories(Map<String, Integer> participants) {
        Map<Integer, MeasurePathDto> measurePaths = dataset.getAllPaths().measurePaths;
        return participants.values()
                .stream()
                .map(id -> measurePaths.get(id).metaFieldId.metaCategoryId)
                .collect(Collectors.toSet());
    }
}
