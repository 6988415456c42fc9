/*
 * Declares the service contract for resource types: listing all resources, a paged query driven by
 * filter and ordering maps, and walking up a resource's parents.
 */
package com.evrovia.framework.resource.connector.service;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.resource.connector.Resource;

import java.util.List;
import java.util.Map;

public interface ResourceService<T extends Resource> extends GenericService<T> {
	List<T> getResource();
	Page<T> getResource(Map<String,Object> where,Map<String,String> orderby,Integer pageNo,Integer pageSize);
	/**
	 * Returns the ancestors of child, not child itself.
	 */
	List<T> getAllParentResource(T child);
}
