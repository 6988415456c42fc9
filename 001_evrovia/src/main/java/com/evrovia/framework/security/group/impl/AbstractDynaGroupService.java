/*
 * Base class for dynamic-group services that has the user, organisation node and organisation
 * services injected by Spring field autowiring, with matching getters and setters for wiring by
 * hand. It declares generateOrganNodeId for each subclass to turn a filter map into an
 * organisation node id string. The concrete subclasses in this package inherit the query methods
 * and all of this wiring unchanged.
 */
package com.evrovia.framework.security.group.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.organization.service.OrganNodeService;
import com.evrovia.framework.organization.service.OrganizationService;
import com.evrovia.framework.security.bo.SecurityGroup;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.group.DynaGroupService;
import com.evrovia.framework.security.service.UserService;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 抽象动态组服务
 * 
 */
public abstract class AbstractDynaGroupService implements DynaGroupService
{
	/**
	 * Built from the runtime class, so log lines carry the concrete subclass name rather than this
	 * base class.
	 */
	Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Package-private, so subclasses in this package can read it directly as well as through the
	 * getter.
	 */
	@Autowired
	UserService userService;
	@Autowired
	OrganNodeService organNodeService;
	@Autowired
	OrganizationService organizationService;

	/**
	 * Implemented by each concrete subclass; takes the same filter map the query methods receive.
	 */
	public abstract String generateOrganNodeId(Map<String, Object> filter);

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
		return null;
	}

	/**
	 * 获取常规组下的用户
	 * 
	 * @return
	 */
	public SecurityUser[] getAllUsersInGroup(Map<String, Object> filter)
	{
		return null;
	}

	/**
	 * 获取常规组下的用户
	 * 
	 * @param group
	 * @param filter
	 * @return
	 */
	public SecurityUser[] getAllUsersInGroup(SecurityGroup group, Map<String, Object> filter)
	{
		return null;
	}

	public void setUserService(UserService userService)
	{
		this.userService = userService;
	}

	public OrganNodeService getOrganNodeService()
	{
		return organNodeService;
	}

	public void setOrganNodeService(OrganNodeService organNodeService)
	{
		this.organNodeService = organNodeService;
	}

	public UserService getUserService()
	{
		return userService;
	}

	public OrganizationService getOrganizationService()
	{
		return organizationService;
	}

	public void setOrganizationService(OrganizationService organizationService)
	{
		this.organizationService = organizationService;
	}

}
