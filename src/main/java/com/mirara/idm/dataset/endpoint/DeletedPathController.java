/*
 * Serves two GET endpoints that return the deleted measure paths and the deleted category paths of
 * one dataset, keyed by Integer. Like the other controllers, it validates both path variables,
 * then delegates unchanged to DeletedPathServiceInner, and ControllerExceptionHandler maps any
 * failure. It shares its base path with CategoryPathController and DatasetController, so the final
 * path segments must stay distinct across all three; Spring refuses to start on an ambiguous
 * mapping.
 */
package com.mirara.idm.dataset.endpoint;

import com.google.common.base.Preconditions;
import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.MeasurePathDto;
import com.mirara.idm.dataset.api.service.DeletedPathService;
import com.mirara.idm.dataset.internal.service.api.DeletedPathServiceInner;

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

@RequestMapping("/{applicationIdentifier}/dataset/{datasetId}")
@CrossOrigin(origins = "*")
@RestController
public class DeletedPathController implements DeletedPathService {

	/**
	 * Set once through the constructor; it is final, so it cannot be replaced after construction.
	 */
	private final DeletedPathServiceInner deletedPathServiceInner;

	@Autowired
	public DeletedPathController(DeletedPathServiceInner deletedPathServiceInner){
		this.deletedPathServiceInner = deletedPathServiceInner;
	}
	
	@ApiResponses({@ApiResponse(code = 200, message = "OK"), @ApiResponse(code = 400, message = "Bad request")})
	@ApiOperation(value = "Get Deleted Measure Paths", notes = "Returns deleted measure paths of dataset.", nickname = "getDeletedMeasurePaths", response = MeasurePathDto.class, responseContainer = "List", tags = {"Deleted Paths"})
	@GetMapping(value = "/deleted-measure-paths")
	public Map<Integer,MeasurePathDto> getDeletedMeasurePaths(@ApiParam(value = "Application identifier", required = true) @PathVariable @Nonnull String applicationIdentifier,
                                                              @ApiParam(value = "Dataset ID", required = true) @PathVariable @Nonnull Integer datasetId){
		// A null value here raises IllegalArgumentException, which is returned as 400 with the
		// message text.
		Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
		Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");
		
		return deletedPathServiceInner.getDeletedMeasurePaths(applicationIdentifier, datasetId);
	}


	@ApiResponses({@ApiResponse(code = 200, message = "OK"), @ApiResponse(code = 400, message = "Bad request")})
	@ApiOperation(value = "Get Deleted Category Paths", notes = "Returns deleted category paths of dataset.", nickname = "getDeletedCategoryPaths", response = CategoryPathDto.class, responseContainer = "List", tags = {"Deleted Paths"})
	@GetMapping(value = "/deleted-category-paths")
	public Map<Integer,CategoryPathDto> getDeletedCategoryPaths(@PathVariable @Nonnull String applicationIdentifier,
	                                                            @PathVariable @Nonnull Integer datasetId){
		Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
		Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");

		// Returns whatever map the inner service builds; an empty map is serialized as an empty
		// JSON object.
		return deletedPathServiceInner.getDeletedCategoryPaths(applicationIdentifier, datasetId);
	}

}
