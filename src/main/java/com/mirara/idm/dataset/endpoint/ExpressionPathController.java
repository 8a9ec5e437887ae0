/*
 * Serves five read-only GET endpoints that return the expression paths and filtered measure paths
 * of one dataset in one application, each answer a map keyed by Integer. Each request carries the
 * application identifier and dataset ID as path segments. The handler passes them to the injected
 * inner service and returns its map unchanged. The first three handlers reject null arguments with
 * Guava checks before delegating, while the parametric and filtered handlers delegate directly.
 * The only state is the service reference, set once at construction.
 */
package com.mirara.idm.dataset.endpoint;

import com.google.common.base.Preconditions;
import com.mirara.idm.dataset.api.dto.CategoryExpressionPathDto;
import com.mirara.idm.dataset.api.dto.FilteredMeasurePathDto;
import com.mirara.idm.dataset.api.dto.ParametricMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.RecursiveMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.RegularMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.service.ExpressionPathService;
import com.mirara.idm.dataset.internal.service.api.ExpressionPathServiceInner;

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
 * Every handler sits under /{applicationIdentifier}/dataset/{datasetId}, so a GET to
 * /app1/dataset/7/regular-expression-paths binds applicationIdentifier to "app1" and datasetId to
 * 7. The other path controllers use the same prefix, so each final segment must stay unique across
 * them or Spring reports an ambiguous mapping at startup. The cross-origin setting accepts browser
 * requests from any origin.
 */
@RestController
@CrossOrigin(origins = "*")
@RequestMapping(value = "/{applicationIdentifier}/dataset/{datasetId}")
public class ExpressionPathController implements ExpressionPathService {

    /**
     * Set once by the constructor and only read afterwards; all data comes from this service, and
     * the controller adds no lookup or transformation of its own.
     */
    private final ExpressionPathServiceInner expressionPathServiceInner;

    /**
     * Constructor injection lets the field be final and makes Spring supply the inner service
     * before any request can reach a handler.
     */
    @Autowired
    public ExpressionPathController(ExpressionPathServiceInner expressionPathServiceInner) {
        this.expressionPathServiceInner = expressionPathServiceInner;
    }

    /**
     * The Swagger annotations here and on the other handlers only describe the endpoint in the
     * generated API docs; they change neither routing nor responses.
     */
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Category Expression Paths",
            nickname = "getCategoryExpressionPaths",
            response = CategoryExpressionPathDto.class,
            responseContainer = "List",
            notes = "Returns category expression paths of dataset.",
            tags = {"Expression Paths"}
    )
    @GetMapping(value = "/category-expression-paths")
    public Map<Integer, CategoryExpressionPathDto> getCategoryExpressionPaths(@ApiParam(value = "Application identifier", required = true) @Nonnull @PathVariable String applicationIdentifier,
                                                                              @ApiParam(value = "Dataset ID", required = true) @Nonnull @PathVariable Integer datasetId) {
        // @Nonnull is not enforced at run time, so these checks are what stop a null when the
        // method is called directly in Java; a failed check throws IllegalArgumentException before
        // the inner service is reached.
        Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
        Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");
        // The map from the inner service is returned as is and written to the response body by
        // Spring's message conversion.
        return this.expressionPathServiceInner.getCategoryExpressionPaths(applicationIdentifier, datasetId);
    }

    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Regular Expression Paths",
            nickname = "getRegularExpressionPaths",
            response = RegularMeasureExpressionPathDto.class,
            responseContainer = "List",
            notes = "Returns regular measure expression paths of dataset.",
            tags = {"Expression Paths"}
    )
    @GetMapping(value = "/regular-expression-paths")
    public Map<Integer, RegularMeasureExpressionPathDto> getRegularExpressionPaths(@ApiParam(value = "Application identifier", required = true) @Nonnull @PathVariable String applicationIdentifier,
                                                                                   @ApiParam(value = "Dataset ID", required = true) @Nonnull @PathVariable Integer datasetId) {
        // Both checks run before delegation, as in the category handler, so this method never
        // passes a null on to the inner service.
        Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
        Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");
        return this.expressionPathServiceInner.getRegularExpressionPaths(applicationIdentifier, datasetId);
    }

    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Recursive Expression Paths",
            nickname = "getRecursiveExpressionPaths",
            response = RecursiveMeasureExpressionPathDto.class,
            responseContainer = "List",
            notes = "Returns recursive measure expression paths of dataset.",
            tags = {"Expression Paths"}
    )
    @GetMapping(value = "/recursive-expression-paths")
    public Map<Integer, RecursiveMeasureExpressionPathDto> getRecursiveExpressionPaths(@ApiParam(value = "Application identifier", required = true) @Nonnull @PathVariable String applicationIdentifier,
                                                                                       @ApiParam(value = "Dataset ID", required = true) @Nonnull @PathVariable Integer datasetId) {
        // The dataset ID is checked only after the application identifier passes, so when both are
        // null the reported message names the application identifier.
        Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
        Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");
        return this.expressionPathServiceInner.getRecursiveExpressionPaths(applicationIdentifier, datasetId);
    }

    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Parametric Expression Paths",
            nickname = "getParametricExpressionPaths",
            response = ParametricMeasureExpressionPathDto.class,
            responseContainer = "List",
            notes = "Returns parametric measure expression paths of dataset.",
            tags = {"Expression Paths"}
    )
    @GetMapping(value = "/parametric-expression-paths")
    public Map<Integer, ParametricMeasureExpressionPathDto> getParametricExpressionPaths(@Nonnull @PathVariable String applicationIdentifier,
                                                                                         @Nonnull @PathVariable Integer datasetId) {
        // Unlike the three handlers above, this one passes both path values to the inner service
        // without a null check of its own, so a null from a direct Java call reaches that service
        // unchanged.
        return this.expressionPathServiceInner.getParametricExpressionPaths(applicationIdentifier, datasetId);
    }

    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Filtered Measure Paths",
            nickname = "getFilteredMeasurePaths",
            response = FilteredMeasurePathDto.class,
            responseContainer = "List",
            notes = "Returns filtered measure paths of dataset.",
            tags = {"Expression Paths"}
    )
    @GetMapping(value = "/filtered-measure-paths")
    public Map<Integer, FilteredMeasurePathDto> getFilteredMeasurePaths(@Nonnull @PathVariable String applicationIdentifier,
                                                                        @Nonnull @PathVariable Integer datasetId) {
        // Delegates directly like the parametric handler; a datasetId segment that is not an
        // integer, such as /app1/dataset/abc/filtered-measure-paths, fails Spring's type
        // conversion before this method is entered.
        return this.expressionPathServiceInner.getFilteredMeasurePaths(applicationIdentifier, datasetId);
    }

}
