package com.evrovia.framework.resource.connector.provider;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.resource.connector.Resource;
import com.evrovia.framework.resource.connector.service.ResourceService;

import java.util.Map;

/**
 * 
 * 系统资源类型数据提供者
 * 
 * 
 */
public interface GeneralResourceProvider extends ResourceProvider {
	/**
	 * 根据资源类型id获取资源分页结果
	 * 
	 * @param resourceType
	 *            资源类型id
	 * @param filter
	 *            查询条件
	 * @param sort
	 *            排序条件
	 * @param pageNo
	 *            页号
	 * @param pageSize
	 *            页容量
	 * @return
	 */
	public Page<Resource> getResourceByTypeByPage(String resourceType,
			Map<String, Object> filter, Map<String, String> sort, Integer pageNo, Integer pageSize);

	/**
	 * 根据资源类型id获取具体ResourceService实现
	 * 
	 * @param resourceTypeCode
	 *            资源类型id
	 * @return 具体ResourceService实现
	 */
	public <T extends Resource> ResourceService<T> getResourceService(String resourceTypeCode);
}
