/*
 * Base class for resource services: subclasses supply both getResource lookups, and the
 * parent-chain walk is implemented here using only Resource.getParentResource.
 */
package com.evrovia.framework.resource.connector.service.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.resource.connector.Resource;
import com.evrovia.framework.resource.connector.service.ResourceService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class GenericResourceServiceImpl<T extends Resource> extends
		GenericServiceImpl<T> implements ResourceService<T> {

	@Override
	public abstract List<T> getResource();

	@Override
	public abstract Page<T> getResource(Map<String, Object> where,
			Map<String, String> orderby, Integer pageNo, Integer pageSize);

	@Override
	public List<T> getAllParentResource(T child) {
		List<T> resourceList = new ArrayList<T>();
		T resource = child;
		// Follows parent links upward and adds each ancestor, nearest first, so C with parent B,
		// whose parent is A, yields [B, A]. A child with no parent yields an empty list, and a
		// null child throws NullPointerException.
		while (resource.getParentResource() != null) {
			resourceList.add(resource.getParentResource());
			resource = resource.getParentResource();
		}
		return resourceList;
	}

}
