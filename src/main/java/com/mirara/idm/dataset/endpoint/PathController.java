/*
 * Serves four GET endpoints about a dataset's paths: a PathsDto of all paths, the path groups, the
 * ungrouped paths and the dataset's schema type. Each handler takes the application identifier and
 * dataset ID from the URL and rejects a null in either with a Guava check. It then returns the
 * inner service's result unchanged. The handlers are independent, so none needs another to be
 * called first. The injected service reference is the only shared state.
 */
package com.mirara.idm.dataset.endpoint;

import com.google.common.base.Preconditions;
import com.mirara.idm.dataset.api.SchemaType;
import com.mirara.idm.dataset.api.dto.PathDto;
import com.mirara.idm.dataset.api.dto.PathGroupDto;
import com.mirara.idm.dataset.api.dto.PathsDto;
import com.mirara.idm.dataset.api.service.PathService;
import com.mirara.idm.dataset.internal.service.api.PathServiceInner;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Mapped under the same /{applicationIdentifier}/dataset/{datasetId} prefix as the other path
 * controllers; for example, GET /app1/dataset/7/path-groups binds "app1" and 7 and reaches
 * getPathGroups. Cross-origin requests are accepted from any origin.
 */
@RestController
@CrossOrigin(origins = "*")
@RequestMapping(value = "/{applicationIdentifier}/dataset/{datasetId}")
public class PathController implements PathService {

    /**
     * Assigned once in the constructor; every handler reads it and none modifies it.
     */
    private final PathServiceInner pathServiceInner;

    /**
     * Constructor injection ensures the inner service is present before Spring routes any request
     * here.
     */
    @Autowired
    public PathController(PathServiceInner pathServiceInner) {
        this.pathServiceInner = pathServiceInner;
    }

    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Paths",
            nickname = "getPaths",
            response = PathsDto.class,
            notes = "Returns all paths.",
            tags = {"Paths"}
    )
    @GetMapping(value = "/paths")
    public PathsDto getPaths(@ApiParam(value = "Application identifier",  required = true) @Nonnull @PathVariable String applicationIdentifier,
                             @ApiParam(value = "Dataset ID",  required = true) @Nonnull @PathVariable Integer datasetId) {
        // @Nonnull is only a marker, so these checks are what turn a null from a direct Java call
        // into IllegalArgumentException before the service is touched.
        Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
        Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");
        // Unlike the other handlers, this returns a single PathsDto rather than a map or
        // collection.
        return this.pathServiceInner.getPaths(applicationIdentifier, datasetId);
    }

    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Path Groups",
            nickname = "getPathGroups",
            response = PathGroupDto.class,
            responseContainer = "List",
            notes = "Returns path groups of dataset.",
            tags = {"Paths"}
    )
    @GetMapping(value = "/path-groups")
    public Collection<PathGroupDto> getPathGroups(@ApiParam(value = "Application identifier",  required = true) @Nonnull @PathVariable String applicationIdentifier,
                                                  @ApiParam(value = "Dataset ID",  required = true) @Nonnull @PathVariable Integer datasetId) {
        Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
        Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");
        // Groups come back as a Collection, not a map keyed by Integer, so the response carries no
        // separate keys for them.
        return this.pathServiceInner.getPathGroups(applicationIdentifier, datasetId);
    }

    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Ungrouped paths",
            nickname = "getUnGroupedPaths",
            response = PathDto.class,
            responseContainer = "List",
            notes = "Returns ungrouped paths of dataset.",
            tags = {"Paths"}
    )
    @GetMapping(value = "/ungrouped-paths")
    public Map<Integer, PathDto> getUnGroupedPaths(@ApiParam(value = "Application identifier",  required = true) @Nonnull @PathVariable String applicationIdentifier,
                                                   @ApiParam(value = "Dataset ID",  required = true) @Nonnull @PathVariable Integer datasetId) {
        // Same null guards as the other handlers; a datasetId segment that is not an integer fails
        // Spring's conversion before this line is reached.
        Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
        Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");
        // Returns the ungrouped paths as a map keyed by Integer, passed through without changes.
        return this.pathServiceInner.getUnGroupedPaths(applicationIdentifier, datasetId);
    }

    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Schema type",
            nickname = "getSchemaType",
            response = SchemaType.class,
            notes = "Returns schema type of dataset.",
            tags = {"Paths"}
    )
    @GetMapping(value = "/schema-type")
    public SchemaType getSchemaType(@ApiParam(value = "Application identifier",  required = true) @Nonnull @PathVariable String applicationIdentifier,
                                    @ApiParam(value = "Dataset ID",  required = true) @Nonnull @PathVariable Integer datasetId) {
        Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
        Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");
        // Returns a single SchemaType value, which Spring writes to the response body.
        return this.pathServiceInner.getSchemaType(applicationIdentifier, datasetId);
    }

}
