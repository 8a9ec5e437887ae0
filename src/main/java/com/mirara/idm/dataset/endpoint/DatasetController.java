/*
 * Offers one GET /reload endpoint per dataset that validates the path variables and asks
 * DatasetServiceInner to reload that dataset. It answers 200 with an empty body when the call
 * returns normally. The endpoint is hidden from Swagger through ApiIgnore, but SecurityConfig
 * still requires authentication for it.
 */
package com.mirara.idm.dataset.endpoint;

import com.google.common.base.Preconditions;
import com.mirara.idm.dataset.internal.service.api.DatasetServiceInner;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RequestMapping("/{applicationIdentifier}/dataset/{datasetId}")
@CrossOrigin(origins = "*")
@RestController
public class DatasetController{

	private DatasetServiceInner datasetServiceInner;

	@Autowired
	public DatasetController(DatasetServiceInner datasetServiceInner){
		this.datasetServiceInner = datasetServiceInner;
	}

	@ApiIgnore
	@GetMapping(value = "/reload")
	@ResponseStatus(value = HttpStatus.OK)
	public void reload(@PathVariable @Nonnull String applicationIdentifier,
	                   @PathVariable @Nonnull Integer datasetId){
		Preconditions.checkArgument(applicationIdentifier != null, "Application identifier can't be null!");
		Preconditions.checkArgument(datasetId != null, "Dataset Id can't be null!");

		// Any exception from the reload skips the 200 status and is mapped by
		// ControllerExceptionHandler, for example to 404 for DatasetNotFoundException.
		datasetServiceInner.reload(applicationIdentifier, datasetId);
	}
	
}
