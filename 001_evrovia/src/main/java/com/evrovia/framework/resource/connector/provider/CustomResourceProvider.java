package com.evrovia.framework.resource.connector.provider;

import com.evrovia.framework.resource.bo.CustomResource;

/**
 * 自定义资源类型数据提供者
 * 
 * 
 */
public interface CustomResourceProvider extends ResourceProvider {
	/**
	 * 根据自定义资源类型id获取自定义资源实例
	 * 
	 * @param resourceType
	 *            资源类型id
	 * @param customResourceType
	 *            资源子类型id，非指定时应为null
	 * @return
	 */
	public CustomResource[] getResourceByTypeAndCustomTypeCode(String resourceType,
			String customResourceType);

}
