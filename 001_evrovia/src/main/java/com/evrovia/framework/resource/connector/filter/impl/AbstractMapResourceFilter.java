/*
 * Base for filters whose criteria are a property name-to-value map; subclasses implement
 * getResource to apply that map.
 */
package com.evrovia.framework.resource.connector.filter.impl;

import com.evrovia.framework.resource.connector.Resource;
import com.evrovia.framework.resource.connector.filter.MapResourceFilter;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractMapResourceFilter<T extends Resource> implements MapResourceFilter<T> {

	protected Map<String, Object> filter = new HashMap<String, Object>();

	/**
	 * Stores the given map itself, so addPropValue calls made afterwards write into the caller's
	 * map.
	 */
	public void setFilter(Map<String, Object> props) {
		this.filter = props;
	}

	public void addPropValue(String name, Object value) {
		filter.put(name, value);
	}

	@Override
	public abstract T[] getResource();

}
