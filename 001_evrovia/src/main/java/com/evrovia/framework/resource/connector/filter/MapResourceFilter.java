package com.evrovia.framework.resource.connector.filter;

import com.evrovia.framework.resource.connector.Resource;

import java.util.Map;

/** 用于Map方式过滤
 */
public interface MapResourceFilter<T extends Resource> extends ResourceFilter<T> {

	/** 设置属性过滤 */
	public void setFilter(Map<String, Object> props);

	/** 添加属性过滤 */
	public void addPropValue(String name, Object value);

}
