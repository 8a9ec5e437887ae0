/*
 * Exposes one GET endpoint, /measure-paths-detail, that returns a dataset's measure paths in
 * detailed form as a map keyed by Integer. The handler rejects null arguments and then returns
 * whatever the injected inner service produces, unchanged.
 */
package com.mirara.idm.dataset.endpoint;

import com.google.common.base.Preconditions;
import com.mirara.idm.dataset.api.dto.MeasurePathDetailDto;
import com.mirara.idm.dataset.api.service.MeasurePathService;
import com.mirara.idm.dataset.internal.service.api.MeasurePathServiceInner;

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
 * Uses the same base path as the other path controllers. The Java method is named getMeasurePaths
 * but is reached at /measure-paths-detail, so a request such as GET
 * /app1/dataset/7/measure-paths-detail ends up there.
 */
@RestController
@CrossOrigin(origins = "*")
@RequestMapping(value = "/{applicationIdentifier}/dataset/{datasetId}")
public class MeasurePathController implements MeasurePathService {

    /**
     * Set once via constructor injection and only read afterwards.
     */
    private final MeasurePathServiceInner measurePathServiceInner;

    @Autowired
    public MeasurePathController(MeasurePathServiceInner measurePathServiceInner) {
        this.measurePathServiceInner = measurePathServiceInner;
    }

    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK"),
            @ApiResponse(code = 400, message = "Bad request")
    })
    @ApiOperation(
            value = "Get Measure Paths In Detail",
            nickname = "getMeasurePathsInDetail",
            response = MeasurePathDetailDto.class,
            responseContainer = "List",
            notes = "Returns measure paths of dataset in detail.",
            tags = {"Measure Paths"}
    )
    @GetMapping(value = "/measure-paths-detail")
    public Map<Integer, MeasurePathDetailDto> getMeasurePaths(@ApiParam(value = "Application identifier", required = true) @Nonnull @PathVariable String applicationIdentifier,
                                                              @ApiParam(value = "Dataset ID", required = true) @Nonnull @PathVariable Integer datasetId) {
        // Throws IllegalArgumentException before delegation if either argument is null; @Nonnull
        // alone would not stop a direct Java caller.
        Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
        Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");
        // The controller keeps nothing between requests, so each call goes to the inner service
        // again and its map is passed through as is.
        return this.measurePathServiceInner.getMeasurePaths(applicationIdentifier, datasetId);
    }

}
