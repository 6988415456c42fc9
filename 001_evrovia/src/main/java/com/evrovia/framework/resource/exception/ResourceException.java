/*
 * Exception type for resource-module failures, built on ServiceException, with constants holding
 * ready-made messages for missing, duplicate or mismatched resources, groups and application
 * nodes.
 */
package com.evrovia.framework.resource.exception;

import com.evrovia.framework.core.exception.ServiceException;

public class ResourceException extends ServiceException {

	private static final long serialVersionUID = -5745097720171518166L;

	/**
	 * The message constants are plain strings to pass as msg to the String constructors. Callers
	 * pick the one that applies; this class does not check the condition.
	 */
	public static final String APPNODE_CODE_EXISTED = "AppNode code alreay existed";
	
	public static final String APPNODE_NOT_EXISTED = "AppNode Instance not existed";
	
	public static final String RESOURCE_GROUP_NOT_EXISTED = "ResourceGroup not existed";
	
	public static final String RESOURCEGROUP_CODE_EXISTED = "ResourceGroup code already existed";
	
	public static final String RESOURCE_TYPE_NULL = "Resource Type not existed";
	
	public static final String CUSTOM_RESOURCE_NULL = "Custom Resource not existed";
	
	public static final String RESOURCE_TYPE_NOTMATCH = "ResourceType not match DynamicResource";
	
	public static final String RESOURCE_CODE_EXISTED = "Resource code already existed";
	
	public static final String CUSTOM_RESOURCE_EXISTED = "Custom Resource existed";
	
	/**
	 * Each constructor hands its arguments to the matching ServiceException constructor, so
	 * message and cause handling follow that superclass.
	 */
	public ResourceException() {
		super();
	}

	public ResourceException(String msg, Throwable ex) {
		super(msg, ex);
	}

	public ResourceException(String msg) {
		super(msg);
	}

	public ResourceException(Throwable ex) {
		super(ex);
	}
}
