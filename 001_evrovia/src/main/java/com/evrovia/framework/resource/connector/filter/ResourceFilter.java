/*
 * Contract for a filter that returns its matching resources as an array.
 */
package com.evrovia.framework.resource.connector.filter;

import com.evrovia.framework.resource.connector.Resource;

/** 资源过滤器 */
public interface ResourceFilter<T extends Resource> {

	public T[] getResource();
}
