package com.evrovia.framework.security.service;

import com.evrovia.framework.security.bo.SecurityRole;
import com.evrovia.framework.security.bo.SecurityUser;

/**
 * 用户的角色
 */
public interface RoleService {

	/**
	 * 用户的默认角色（名称为USER_加登录名），不存在时返回null
	 */
	public SecurityRole loadDefaultRoleWithUser(SecurityUser user);

	/**
	 * 用户的全部角色：直接授予的、所在组的，以及它们的上级角色
	 */
	public SecurityRole[] loadAllRolesFromUser(SecurityUser user);

	/**
	 * 用户的全部特殊角色（类型S）
	 */
	public SecurityRole[] loadAllSpecialRoleFromUser(SecurityUser user);
}
