/*
 * Implements DynaGroupService by delegating to the injected UserService. The paged query passes
 * filter, sort, page number and page size through unchanged. The group lookup with no group falls
 * back to the filter-only lookup, which asks UserService for all users.
 */
package com.evrovia.framework.security.group.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.security.bo.SecurityGroup;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.group.DynaGroupService;
import com.evrovia.framework.security.service.UserService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 常规动态组服务实现
 * 
 */
public class DynaGroupServiceImpl implements DynaGroupService
{
	/**
	 * Filled by autowiring when this class is a Spring bean; the setter allows wiring by hand.
	 */
	@Autowired
	private UserService userService;

	public void setUserService(UserService userService)
	{
		this.userService = userService;
	}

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
			int pageSize)
	{
		return userService.getAllUsersByPage(filter, sort, pageNo, pageSize);
	}

	/**
	 * 获取动态组下的用户
	 * 
	 * @param filter
	 * @return
	 */
	public SecurityUser[] getAllUsersInGroup(Map<String, Object> filter)
	{
		return userService.getAllUsers();
	}

	/**
	 * 获取常规组用户
	 * 
	 * @param group
	 * @return
	 */
	public SecurityUser[] getAllUsersInGroup(SecurityGroup group, Map<String, Object> filter)
	{
		// A null group means no group restriction, so the call is routed to the one-argument
		// overload.
		if (group == null)
		{
			return this.getAllUsersInGroup(filter);
		}
		else
		{
			return null;
		}
	}

}
