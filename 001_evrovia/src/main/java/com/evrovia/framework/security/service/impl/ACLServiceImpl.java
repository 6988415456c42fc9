/*
 * Answers whether a user may perform an operation on resources, and reports one role's grant,
 * revoke and publish state. Every path goes through findPermissions, a single HQL query over
 * ACLPermission by native resource id and resource type, and then compares each permission's role
 * sets against a set of role ids. For a user, those ids come from
 * RoleService.loadAllRolesFromUser, which already includes group and parent roles; the role views
 * use only the given role's id.
 */
package com.evrovia.framework.security.service.impl;

import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.security.bo.ACLOperation;
import com.evrovia.framework.security.bo.ACLPermission;
import com.evrovia.framework.security.bo.ACLResource;
import com.evrovia.framework.security.bo.ACLResourceType;
import com.evrovia.framework.security.bo.SecurityRole;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.dao.ACLResourceTypeDAO;
import com.evrovia.framework.security.dao.UserDAO;
import com.evrovia.framework.security.service.ACLService;
import com.evrovia.framework.security.service.RoleService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ACLServiceImpl implements ACLService {

	private static final String VALID = "VALID";

	private static final String REVOKE = "REVOKE";

	@Autowired
	private ACLResourceTypeDAO aclResourceTypeDAO;

	@Autowired
	private UserDAO userDAO;

	@Autowired
	private RoleService roleService;

	@Override
	public boolean check(String userId, String resourceId, String resourceTypeId, String operationCode) {
		// The type is matched by id here. The private check puts every requested id into its
		// result map, so get returns a non-null Boolean to unbox.
		return check(userId, Collections.singletonList(resourceId), "id", resourceTypeId, operationCode).get(resourceId);
	}

	@Override
	public boolean checkByCode(String userId, String resourceId, String resourceTypeCode, String operationCode) {
		return checkByCode(userId, Collections.singletonList(resourceId), resourceTypeCode, operationCode).get(resourceId);
	}

	@Override
	public Map<String, Boolean> checkByCode(String userId, List<String> resourceIds, String resourceTypeCode,
			String operationCode) {
		// Runs the same query with the type matched by code instead of id.
		return check(userId, resourceIds, "code", resourceTypeCode, operationCode);
	}

	/**
	 * A resource passes when a permission in force names one of the user's roles and no permission
	 * revokes it from one of them.
	 */
	private Map<String, Boolean> check(String userId, List<String> resourceIds, String typeProperty,
			String typeValue, String operationCode) {
		Set<String> roleIds = new HashSet<String>();
		// A null userId or an unknown user leaves roleIds empty, so no permission matches and
		// every resource maps to false.
		SecurityUser user = userId == null ? null : userDAO.get(userId);
		if (user != null) {
			for (SecurityRole role : roleService.loadAllRolesFromUser(user)) {
				roleIds.add(role.getId());
			}
		}
		Set<String> granted = new HashSet<String>();
		Set<String> revoked = new HashSet<String>();
		for (ACLPermission permission : findPermissions(resourceIds, typeProperty, typeValue, operationCode)) {
			String resourceId = permission.getAclResource().getNativeResourceId();
			// Revocation is tested first and ignores the time window. For example, if permission A
			// grants role R to resource r1 and is in force, while permission B revokes R from r1,
			// then r1 lands in both sets and its result is false.
			if (holdsAny(permission.getRevokeRoles(), roleIds)) {
				revoked.add(resourceId);
			} else if (isInForce(permission) && holdsAny(permission.getRoles(), roleIds)) {
				// A grant counts only while isInForce holds, so a permission that starts later or
				// is already due grants nothing.
				granted.add(resourceId);
			}
		}
		Map<String, Boolean> result = new HashMap<String, Boolean>();
		for (String resourceId : resourceIds) {
			// Ids with no matching permission map to false, and duplicate entries in resourceIds
			// share one key.
			result.put(resourceId, granted.contains(resourceId) && !revoked.contains(resourceId));
		}
		return result;
	}

	@Override
	public Map<String, String> getAllACLResourceStatusByTypeAndRole(ACLResource[] resources, SecurityRole role,
			ACLResourceType resourceType) {
		Map<String, String> result = new HashMap<String, String>();
		// A null role yields an empty map without a query.
		if (role == null) {
			return result;
		}
		Set<String> roleIds = Collections.singleton(role.getId());
		for (ACLPermission permission : findPermissions(nativeIds(resources), "id", resourceType.getId(), null)) {
			// For native id r1, type t1 and operation op3, the key is "r1,t1,op3". A later
			// permission with the same key overwrites the earlier entry, and no time window is
			// applied here.
			String key = permission.getAclResource().getNativeResourceId() + "," + resourceType.getId() + ","
					+ permission.getAclOperation().getId();
			if (holdsAny(permission.getRevokeRoles(), roleIds)) {
				result.put(key, REVOKE);
			} else if (holdsAny(permission.getRoles(), roleIds)) {
				result.put(key, VALID);
			}
		}
		return result;
	}

	@Override
	public ACLOperation[] getPublishResourceOperation(SecurityRole role, ACLResource resource) {
		List<ACLOperation> result = new ArrayList<ACLOperation>();
		// role must be non-null, since its id is read before any query runs.
		Set<String> roleIds = Collections.singleton(role.getId());
		for (ACLPermission permission : findPermissions(nativeIds(resource), "id",
				resource.getAclResourceType().getId(), null)) {
			// Operations are collected once per matching permission and are not de-duplicated.
			if (holdsAny(permission.getPublishRoles(), roleIds)) {
				result.add(permission.getAclOperation());
			}
		}
		return result.toArray(new ACLOperation[result.size()]);
	}

	private List<ACLPermission> findPermissions(List<String> resourceIds, String typeProperty, String typeValue,
			String operationCode) {
		// An empty id list returns an empty list without running a query.
		if (resourceIds.isEmpty()) {
			return Collections.emptyList();
		}
		List<QueryParameter> params = new ArrayList<QueryParameter>();
		params.add(new QueryParameter("resourceIds", resourceIds));
		params.add(new QueryParameter("type", typeValue));
		// typeProperty is written into the HQL text, and this class passes only "id" or "code";
		// the values themselves are bound as parameters.
		String hql = "select p from ACLPermission p where p.aclResource.nativeResourceId in (:resourceIds)"
				+ " and p.aclResource.aclResourceType." + typeProperty + " = :type and p.removed = false";
		if (operationCode != null) {
			hql += " and p.aclOperation.code = :operation";
			params.add(new QueryParameter("operation", operationCode));
		}
		return aclResourceTypeDAO.findByHQL(hql, params, ACLPermission.class);
	}

	private static List<String> nativeIds(ACLResource... resources) {
		List<String> ids = new ArrayList<String>();
		for (ACLResource resource : resources) {
			ids.add(resource.getNativeResourceId());
		}
		return ids;
	}

	private static boolean holdsAny(Collection<SecurityRole> roles, Set<String> roleIds) {
		for (SecurityRole role : roles) {
			if (roleIds.contains(role.getId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Both bounds are inclusive and a null bound is open, so a start time or due time equal to now
	 * still counts as in force.
	 */
	private static boolean isInForce(ACLPermission permission) {
		Date now = new Date();
		return (permission.getStartTime() == null || !permission.getStartTime().after(now))
				&& (permission.getDueTime() == null || !permission.getDueTime().before(now));
	}
}
