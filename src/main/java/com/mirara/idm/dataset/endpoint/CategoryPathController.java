/*
 * Serves four read-only GET endpoints under /{applicationIdentifier}/dataset/{datasetId} that
 * return category path data for one dataset. Each method checks both path variables and then
 * passes them unchanged to CategoryPathServiceInner. It returns that service's result as the JSON
 * body, so all lookup work happens there. ControllerExceptionHandler turns failures into
 * responses: a failed check gives 400 and a missing dataset gives 404. Cross-origin requests are
 * accepted from any origin.
 */
package com.mirara.idm.dataset.endpoint;

import com.google.common.base.Preconditions;
import com.mirara.idm.dataset.api.dto.CategoryPathDetailDto;
import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.GeolocationCategoryPathDto;
import com.mirara.idm.dataset.api.service.CategoryPathService;
import com.mirara.idm.dataset.internal.service.api.CategoryPathServiceInner;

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
public class CategoryPathController implements CategoryPathService {

	/**
	 * This is the only collaborator, set once through constructor injection and shared by every
	 * request, so concurrent request threads call the same inner service.
	 */
	private final CategoryPathServiceInner categoryPathServiceInner;

	@Autowired
	public CategoryPathController(CategoryPathServiceInner categoryPathServiceInner){
		this.categoryPathServiceInner = categoryPathServiceInner;
	}

	@ApiResponses({@ApiResponse(code = 200, message = "OK"), @ApiResponse(code = 400, message = "Bad request")})
	@ApiOperation(value = "Get Category Paths In Detail", notes = "Returns category paths of dataset in detail.", nickname = "getCategoryPathsInDetail", response = CategoryPathDetailDto.class, responseContainer = "List", tags = {"Category Paths"})
	@GetMapping(value = "/category-paths-detail")
	public Map<Integer, CategoryPathDetailDto> getCategoryPaths(@ApiParam(value = "Application identifier", required = true) @PathVariable @Nonnull String applicationIdentifier,
                                                                @ApiParam(value = "Dataset ID", required = true) @PathVariable @Nonnull Integer datasetId){
		// checkArgument throws IllegalArgumentException with the given text, which the exception
		// handler returns as a 400 body. A non-numeric id, as in
		// /app/dataset/abc/category-paths-detail, fails earlier with
		// MethodArgumentTypeMismatchException and also gives 400.
		Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
		Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");

		// The inner service chooses the Integer keys and the entries of the map; this method adds
		// nothing and removes nothing.
		return categoryPathServiceInner.getCategoryPaths(applicationIdentifier, datasetId);
	}

	@ApiResponses({@ApiResponse(code = 200, message = "OK"), @ApiResponse(code = 400, message = "Bad request")})
	@ApiOperation(value = "Get Geolocation Category Paths", notes = "Returns geolocation category paths of dataset.", nickname = "getGeolocationCategoryPaths", response = GeolocationCategoryPathDto.class, responseContainer = "List", tags = {"Category Paths"})
	@GetMapping(value = "/geolocation-category-paths")
	public Map<Integer,GeolocationCategoryPathDto> getGeolocationCategoryPaths(@ApiParam(value = "Application identifier", required = true) @PathVariable @Nonnull String applicationIdentifier,
                                                                               @ApiParam(value = "Dataset ID", required = true) @PathVariable @Nonnull Integer datasetId){
		Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
		Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");

		// Validation and delegation are the same as above; only the inner method and the value
		// type of the map differ.
		return categoryPathServiceInner.getGeolocationCategoryPaths(applicationIdentifier, datasetId);
	}

	@ApiResponses({@ApiResponse(code = 200, message = "OK"), @ApiResponse(code = 400, message = "Bad request")})
	@ApiOperation(value = "Get Location Category Paths", notes = "Returns location category paths of dataset.", nickname = "getLocationCategoryPaths", response = CategoryPathDto.class, responseContainer = "List", tags = {"Category Paths"})
	@GetMapping(value = "/location-category-paths")
	public Map<Integer,CategoryPathDto> getLocationCategoryPaths(@ApiParam(value = "Application identifier", required = true) @PathVariable @Nonnull String applicationIdentifier,
                                                                 @ApiParam(value = "Dataset ID", required = true) @PathVariable @Nonnull Integer datasetId){
		Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
		Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");

		// Location paths come back as plain CategoryPathDto values, not the detail type returned
		// by category-paths-detail.
		return categoryPathServiceInner.getLocationCategoryPaths(applicationIdentifier, datasetId);
	}

	@ApiResponses({@ApiResponse(code = 200, message = "OK"), @ApiResponse(code = 400, message = "Bad request")})
	@ApiOperation(value = "Get Root Category Path", notes = "Returns root category path of dataset.", nickname = "getRootCategoryPath", response = CategoryPathDetailDto.class, tags = {"Category Paths"})
	@GetMapping(value = "/root-category-path")
	public CategoryPathDto getRootCategoryPath(@ApiParam(value = "Application identifier", required = true) @PathVariable @Nonnull String applicationIdentifier,
                                               @ApiParam(value = "Dataset ID", required = true) @PathVariable @Nonnull Integer datasetId){
		Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
		Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");

		// Returns a single path rather than a map; if the inner service returns null, Spring sends
		// 200 with an empty body.
		return categoryPathServiceInner.getRootCategoryPath(applicationIdentifier, datasetId);
	}



}
