package com.evrovia.framework.resource.connector.provider;

import com.evrovia.framework.resource.bo.ResourceGroup;
import com.evrovia.framework.security.bo.ACLResourceType;

/**
 * 
 * 动态资源类型数据提供者
 * 
 */
public interface DynamicResourceProvider extends ResourceProvider {
	/**
	 * 判断资源是否属于指定分组
	 * 
	 * @param resourceId
	 *            资源id
	 * @param resourceGroup
	 *            资源组对象
	 * @return 如果属于该分组返回true，否则返回false
	 */
	public boolean isResourceInGroup(String resourceId, ResourceGroup resourceGroup);

	/**
	 * 从资源获取分组信息
	 * 
	 * @param resourceId
	 *            资源id
	 * @param resourceType
	 *            资源类型。
	 * @return 资源组数组
	 */
	public ResourceGroup[] getGroupsByResource(String resourceId, ACLResourceType resourceType);
}
