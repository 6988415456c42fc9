package com.evrovia.framework.resource.connector.provider;

import com.evrovia.framework.resource.connector.Resource;

/**
 * 资源类型数据提供者
 * 
 */
public interface ResourceProvider {
	/**
	 * 根据资源类型id获取资源列表
	 * 
	 * @param resourceType
	 *            资源类型id
	 * @return 资源实例数组
	 */
	public <T extends Resource> T[] getResourceByType(String resourceType);

	/**
	 * 获取维护的资源类型
	 * 
	 * @return 资源类型编码数组
	 */
	public String[] getResourceTypes();
}
