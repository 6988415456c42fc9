package com.evrovia.framework.security.group;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.security.bo.SecurityGroup;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.Map;

/**
 * 动态组接口
 * 
 */
public interface DynaGroupService
{
	/**
	 * 获取所有用户
	 * 
	 * @param filter
	 * @param sort
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public Page<SecurityUser> getAllUsersByPage(Map<String, Object> filter, Map<String, String> sort, int pageNo,
			int pageSize);
	
	/**
	 * 获取动态组下的用户
	 * 
	 * @param filter
	 * @return
	 */
	public SecurityUser[] getAllUsersInGroup(Map<String, Object> filter);

	/**
	 * 根据指定的组获取其下的所有用户。
	 * 
	 * @param parentDynamicaGroup
	 * @param filter
	 * @return
	 */
	public SecurityUser[] getAllUsersInGroup(SecurityGroup parentDynamicaGroup, Map<String, Object> filter);
}
