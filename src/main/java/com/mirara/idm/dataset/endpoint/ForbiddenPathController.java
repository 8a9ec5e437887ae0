/*
 * Exposes two GET endpoints that return the forbidden measure paths and the forbidden category
 * paths of a dataset, each as a map keyed by Integer. Both handlers follow the same flow. They
 * check that the application identifier and dataset ID are not null, then hand them to the
 * injected inner service and return its map unchanged. The service reference is the only state and
 * is fixed at construction.
 */
package com.mirara.idm.dataset.endpoint;

import com.google.common.base.Preconditions;
import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.MeasurePathDto;
import com.mirara.idm.dataset.api.service.ForbiddenPathService;
import com.mirara.idm.dataset.internal.service.api.ForbiddenPathServiceInner;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Map;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Shares the /{applicationIdentifier}/dataset/{datasetId} prefix with the other path controllers,
 * so the two route suffixes here must not collide with theirs; requests from any origin are
 * accepted.
 */
@RestController
@CrossOrigin(origins = "*")
@RequestMapping(value = "/{applicationIdentifier}/dataset/{datasetId}")
public class ForbiddenPathController implements ForbiddenPathService {

    /**
     * Only source of forbidden-path data; set once through the constructor and never replaced.
     */
    private final ForbiddenPathServiceInner forbiddenPathServiceInner;

    @Autowired
    public ForbiddenPathController(ForbiddenPathServiceInner forbiddenPathServiceInner) {
        this.forbiddenPathServiceInner = forbiddenPathServiceInner;
    }

    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Forbidden Measure Paths",
            nickname = "getForbiddenMeasurePaths",
            response = MeasurePathDto.class,
            responseContainer = "List",
            notes = "Returns forbidden measure paths of dataset.",
            tags = {"Forbidden Paths"}
    )
    @GetMapping(value = "/forbidden-measure-paths")
    public Map<Integer, MeasurePathDto> getForbiddenMeasurePaths(@ApiParam(value = "Application identifier", required = true) @Nonnull @PathVariable String applicationIdentifier,
                                                                 @ApiParam(value = "Dataset ID", required = true) @Nonnull @PathVariable Integer datasetId) {
        // Fails fast with IllegalArgumentException on a null, which covers direct Java calls where
        // the @Nonnull markers have no run-time effect.
        Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
        Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");
        // The result is returned unchanged; this handler adds no filtering of its own.
        return this.forbiddenPathServiceInner.getForbiddenMeasurePaths(applicationIdentifier, datasetId);
    }

    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Forbidden Category Paths",
            nickname = "getForbiddenCategoryPaths",
            response = CategoryPathDto.class,
            responseContainer = "List",
            notes = "Returns forbidden category paths of dataset.",
            tags = {"Forbidden Paths"}
    )
    @GetMapping(value = "/forbidden-category-paths")
    public Map<Integer, CategoryPathDto> getForbiddenCategoryPaths(@ApiParam(value = "Application identifier", required = true) @Nonnull @PathVariable String applicationIdentifier,
                                                                   @ApiParam(value = "Dataset ID", required = true) @Nonnull @PathVariable Integer datasetId) {
        // The guards run in order, so with both arguments null only the application identifier
        // message is reported.
        Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
        Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");
        // Calls a different inner-service method from the measure variant, so the two results are
        // fetched independently on each request.
        return this.forbiddenPathServiceInner.getForbiddenCategoryPaths(applicationIdentifier, datasetId);
    }

}
