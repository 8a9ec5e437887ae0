/*
 * Turns exceptions escaping any controller into plain-text responses. Bad arguments, type
 * mismatches and unmet parameter conditions become 400 with the exception message, a missing
 * dataset becomes 404, and anything else becomes 500 with a fixed message that hides the detail.
 * Spring picks the handler whose declared type is closest to the thrown one, so the Exception
 * handler only sees types not listed here. Every path logs at error level before answering.
 */
package com.mirara.idm.dataset.endpoint;

import com.mirara.idm.dataset.internal.DatasetNotFoundException;

import javax.cache.integration.CacheLoaderException;

import org.apache.logging.log4j.LogManager;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.UnsatisfiedServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

@ControllerAdvice
public class ControllerExceptionHandler {
	
	@ExceptionHandler(IllegalArgumentException.class)
    public ResponseEntity<String> handleIllegalArgumentException(IllegalArgumentException ex){
		// Passing ex::getMessage as a supplier delays building the message until the logger
		// actually writes the entry.
		LogManager.getLogger(getClass()).error(ex::getMessage, ex);
		return new ResponseEntity<>(ex.getMessage(), HttpStatus.BAD_REQUEST);
    }
	
	@ExceptionHandler(Exception.class)
	public ResponseEntity<String> handleException(Exception ex) {
		LogManager.getLogger(getClass()).error(ex::getMessage, ex);
		return new ResponseEntity<>("Something gone wrong!", HttpStatus.INTERNAL_SERVER_ERROR);
	}

	@ExceptionHandler(MethodArgumentTypeMismatchException.class)
	public ResponseEntity<String> handleMethodArgumentTypeMismatchException(MethodArgumentTypeMismatchException ex){
		LogManager.getLogger(getClass()).error(ex::getMessage, ex);
		return new ResponseEntity<>(ex.getMessage(), HttpStatus.BAD_REQUEST);
	}

	@ExceptionHandler(DatasetNotFoundException.class)
	public ResponseEntity<String> handleDatasetNotFoundException(DatasetNotFoundException ex){
		LogManager.getLogger(getClass()).error(ex::getMessage, ex);
		return new ResponseEntity<>(ex.getMessage(), HttpStatus.NOT_FOUND);
	}
	/**
	 * Exceptions raised while loading a cache entry arrive wrapped, so their cause decides the
	 * status. A DatasetNotFoundException cause gives 404, and any other cause goes to the generic
	 * 500 handler. The logging is then done on the cause alone.
	 */
	@ExceptionHandler(CacheLoaderException.class)
	public ResponseEntity<String> handleCacheLoaderException(CacheLoaderException ex){
		if (ex.getCause() instanceof DatasetNotFoundException) {
			return handleDatasetNotFoundException((DatasetNotFoundException) ex.getCause());
		} else{
			return handleException((Exception) ex.getCause());
		}
	}

	@ExceptionHandler(UnsatisfiedServletRequestParameterException.class)
	public ResponseEntity<String> handleUnsatisfiedServletRequestParameterException(UnsatisfiedServletRequestParameterException ex){
		LogManager.getLogger(getClass()).error(ex::getMessage, ex);
		return new ResponseEntity<>(ex.getMessage(), HttpStatus.BAD_REQUEST);
	}
	
}
