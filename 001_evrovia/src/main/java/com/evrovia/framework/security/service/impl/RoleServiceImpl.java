/*
 * Resolves a user's roles with HQL run through UserDAO: the roles granted directly, the roles of
 * the user's non-removed groups, and every parent of those, each kept once in the order first
 * seen. The special-role lookup filters that same result.
 */
package com.evrovia.framework.security.service.impl;

import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.security.bo.SecurityRole;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.dao.UserDAO;
import com.evrovia.framework.security.service.RoleService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleServiceImpl implements RoleService {

	@Autowired
	private UserDAO userDAO;

	@Override
	public SecurityRole loadDefaultRoleWithUser(SecurityUser user) {
		// Looks only among roles granted directly, for the name USER_PREFIX plus the login name;
		// if several match, the first one returned is used.
		List<SecurityRole> roles = userDAO.findByHqlInAnyResult(
				"select r from SecurityRole r join r.users u where u.id = :userId and r.name = :name and r.removed = false",
				QueryParameter.params("userId", user.getId(), "name", SecurityRole.USER_PREFIX + user.getLoginName()),
				SecurityRole.class);
		return roles.isEmpty() ? null : roles.get(0);
	}

	/**
	 * Each role appears once, followed by the parent roles it inherits from.
	 */
	@Override
	public SecurityRole[] loadAllRolesFromUser(SecurityUser user) {
		List<SecurityRole> roles = new ArrayList<SecurityRole>(userDAO.findByHqlInAnyResult(
				"select r from SecurityRole r join r.users u where u.id = :userId and r.removed = false",
				QueryParameter.params("userId", user.getId()), SecurityRole.class));
		// Group roles are appended after the direct roles, which fixes the order the
		// de-duplication loop sees.
		roles.addAll(userDAO.findByHqlInAnyResult(
				"select r from SecurityGroup g join g.roles r join g.users u where u.id = :userId and g.removed = false and r.removed = false",
				QueryParameter.params("userId", user.getId()), SecurityRole.class));
		Map<String, SecurityRole> result = new LinkedHashMap<String, SecurityRole>();
		for (SecurityRole role : roles) {
			// The walk up parentRole stops at null or at an id already kept, which also ends any
			// cycle. For example, a direct role A with parent B and a group role C with parent B
			// give A, B, C.
			for (SecurityRole r = role; r != null && !result.containsKey(r.getId()); r = r.getParentRole()) {
				result.put(r.getId(), r);
			}
		}
		return result.values().toArray(new SecurityRole[result.size()]);
	}

	@Override
	public SecurityRole[] loadAllSpecialRoleFromUser(SecurityUser user) {
		List<SecurityRole> result = new ArrayList<SecurityRole>();
		for (SecurityRole role : loadAllRolesFromUser(user)) {
			// Calling equals on the constant means a role with a null type counts as not special.
			if (SecurityRole.SPECIAL_ROLE.equals(role.getType())) {
				result.add(role);
			}
		}
		return result.toArray(new SecurityRole[result.size()]);
	}
}
