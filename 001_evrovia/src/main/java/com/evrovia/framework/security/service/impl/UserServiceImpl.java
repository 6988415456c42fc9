/*
 * Implements UserService on top of GenericServiceImpl's query and save helpers, in four parts:
 * users, security groups, application and organization nodes, and login history. Most reads join
 * one of the HQL constants below with optional clauses that QueryParameter.like appends and
 * registers as parameters, then return arrays or pages. Membership changes load the group or node
 * by id and edit its users collection. Passwords are hashed through encodePassword when a user is
 * added and when a password is changed or refreshed, so stored values match the login check.
 * Dynamic groups take their members from a DynaGroupService bean built on demand, and status
 * changes are saved through the self proxy.
 */
package com.evrovia.framework.security.service.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.bo.Sorts;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.core.exception.ServiceException;
import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.service.OrganNodeService;
import com.evrovia.framework.resource.bo.AppNode;
import com.evrovia.framework.security.bo.SecurityGroup;
import com.evrovia.framework.security.bo.SecurityRole;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.bo.UserLoginHistory;
import com.evrovia.framework.security.common.UserConstants;
import com.evrovia.framework.security.dao.UserDAO;
import com.evrovia.framework.security.dao.UserLoginHistoryDAO;
import com.evrovia.framework.security.dto.UserDTO;
import com.evrovia.framework.security.group.DynaGroupService;
import com.evrovia.framework.security.service.RoleService;
import com.evrovia.framework.security.service.UserService;
import com.evrovia.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.shiro.crypto.hash.Sha1Hash;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 用户、安全组、应用节点与登录日志的管理. Removal is logical: removed users and groups stay in
 * their tables and are left out of every query here except getLogoutUserByLoginName.
 */
@Service
public class UserServiceImpl extends GenericServiceImpl<SecurityUser> implements UserService {

	/**
	 * Members of one group by id with removed users left out; callers append their own order
	 * clause or none.
	 */
	private static final String USERS_OF_GROUP = "select u from SecurityGroup g join g.users u where g.id = :groupId and u.removed = false";

	/**
	 * Reads only the group's stored users, so for a dynamic group the members computed by its
	 * DynaGroupService are not taken out here.
	 */
	private static final String USERS_NOT_IN_GROUP = "from SecurityUser u where u.removed = false and u.id not in "
			+ "(select gu.id from SecurityGroup g join g.users gu where g.id = :groupId)";

	/**
	 * distinct keeps a user who sits in two of the given nodes from appearing twice.
	 */
	private static final String USERS_OF_ORGANS = "select distinct u from OrganNode n join n.users u where n in (:nodes) and u.removed = false";

	/**
	 * Live groups that hold the user in their stored users.
	 */
	private static final String GROUPS_OF_USER = "select g from SecurityGroup g join g.users u where u.id = :userId and g.removed = false";

	private static final String GROUPS_NOT_OF_USER = "from SecurityGroup g where g.removed = false and g.id not in "
			+ "(select ug.id from SecurityGroup ug join ug.users u where u.id = :userId)";

	/**
	 * Shared by getNodesByUser and removeNodesFromUser, so both work on the same set of live
	 * nodes.
	 */
	private static final String NODES_OF_USER = "select n from AppNode n join n.users u where u.id = :userId and n.removed = false";

	/**
	 * Used only through findByHqlInAnyResult, for queries that return role ids, dates or counts
	 * rather than users.
	 */
	@Autowired
	private UserDAO userDAO;

	/**
	 * Login history is saved and queried through its own DAO, not through the generic helpers.
	 */
	@Autowired
	private UserLoginHistoryDAO userLoginHistoryDAO;

	/**
	 * Used only by getOrgansByUser.
	 */
	@Autowired
	private OrganNodeService organNodeService;

	/**
	 * Gives each user's full role set in queryUsersByACLOperationId.
	 */
	@Autowired
	private RoleService roleService;

	/**
	 * Builds the DynaGroupService bean of each dynamic group.
	 */
	@Autowired
	private ApplicationContext applicationContext;

	/** This service through its transaction proxy */
	@Lazy
	@Autowired
	private UserService self;

	/**
	 * 按登录认证的规则加密口令：SHA-1十六进制，除admin外以登录名为盐
	 */
	private static String encodePassword(String loginName, String password) {
		// Worked: login name bob with password pw stores the SHA-1 hex of pw salted with bob, so
		// one password gives different hashes for different users; only the login name admin is
		// hashed unsalted. Any change here makes existing stored hashes stop matching.
		return "admin".equals(loginName) ? new Sha1Hash(password).toHex() : new Sha1Hash(password, loginName).toHex();
	}

	/**
	 * Copies the query result into an array of the same size; an empty list gives an empty array.
	 */
	private static SecurityUser[] users(List<SecurityUser> list) {
		return list.toArray(new SecurityUser[list.size()]);
	}

	private static SecurityGroup[] groups(List<SecurityGroup> list) {
		return list.toArray(new SecurityGroup[list.size()]);
	}

	private Page<SecurityUser> findByStatus(Map<String, Object> filter, Map<String, String> sort, Integer pageNo,
			Integer pageSize, long status) {
		// The filter is copied so the caller's map stays unchanged; a status key already in the
		// filter is overwritten by the status argument.
		Map<String, Object> conditions = new HashMap<String, Object>(filter);
		conditions.put("status", status);
		return findByFilter(conditions, sort, pageNo, pageSize);
	}

	private List<SecurityGroup> findGroups(String condition) {
		// condition must be empty or start with " and", since it is appended right after the
		// removed test; results are ordered by name.
		return findByHQL("from SecurityGroup g where g.removed = false" + condition + " order by g.name", null,
				SecurityGroup.class);
	}

	/**
	 * 动态组的成员由组的dynaAccessClass（一个DynaGroupService）按组参数给出
	 */
	private SecurityUser[] getDynaGroupUsers(SecurityGroup group) {
		try {
			// createBean makes a new autowired instance of the named class on each call; a class
			// that is not a DynaGroupService fails the cast with a ClassCastException.
			DynaGroupService service = (DynaGroupService) applicationContext.getAutowireCapableBeanFactory()
					.createBean(Class.forName(group.getDynaAccessClass()));
			SecurityUser[] users = service.getAllUsersInGroup(group.getParamsMap());
			// A null answer from the service becomes an empty array, so callers can loop without a
			// null check.
			return users == null ? new SecurityUser[0] : users;
		} catch (ClassNotFoundException e) {
			throw new ServiceException("dynamic group class not found: " + group.getDynaAccessClass(), e);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	// 用户
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Saves the user with an encoded password, gives it its default role and, when a node is
	 * given, places it in that organization node.
	 */
	@Override
	public void addNewUser(SecurityUser user, OrganNode node) {
		// Rejected before anything is saved, because the default role name and the password salt
		// both come from the login name.
		if (StringUtils.isBlank(user.getLoginName())) {
			throw new ServiceException(UserConstants.EXCEPTION_LONGINNAME_NULL);
		}
		// A null password is saved as null; any other value is taken as plain text and hashed.
		if (user.getPassword() != null) {
			user.setPassword(encodePassword(user.getLoginName(), user.getPassword()));
		}
		save(user);
		// Each user gets a personal role named USER_PREFIX plus the login name, with the user as
		// its one member; getUserByDefaultRole reads it back.
		SecurityRole role = new SecurityRole();
		role.setName(SecurityRole.USER_PREFIX + user.getLoginName());
		role.getUsers().add(user);
		save(SecurityRole.class, role);
		// The node is loaded again by id and the user added to its users; the passed node only
		// supplies the id.
		if (node != null) {
			get(OrganNode.class, node.getId()).getUsers().add(user);
		}
	}

	@Override
	public void updateUser(SecurityUser user) {
		update(user);
	}

	@Override
	public void updateUser(SecurityUser user, Boolean ignoreDynaGroup) {
		update(user);
	}

	@Override
	public void removeUser(SecurityUser user) {
		delete(user);
	}

	@Override
	public SecurityUser loadUserById(String id) {
		return get(id);
	}

	@Override
	public SecurityUser getUserByLoginName(String loginName) {
		return findUniqueBy("loginName", loginName);
	}

	@Override
	public SecurityUser getLogoutUserByLoginName(String loginName) {
		// Matches only removed users; if several removed users share the login name, the first row
		// returned wins.
		List<SecurityUser> list = findByHQL("from SecurityUser u where u.loginName = :loginName and u.removed = true",
				QueryParameter.params("loginName", loginName));
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public SecurityUser loadUserWithLazyById(String id, String[] paths) {
		return loadWithLazy(id, paths);
	}

	@Override
	public SecurityUser[] findUsersByProperties(String propertyName, String propertyValue) {
		Map<String, Object> filter = new HashMap<String, Object>();
		// Worked: ("name", "Li") becomes the filter {name=Li}, matched by equality.
		filter.put(propertyName, propertyValue);
		return findUsersByProperties(filter);
	}

	@Override
	public SecurityUser[] findUsersByProperties(Map<String, Object> filter) {
		// Each filter entry becomes an EQ predicate.
		return users(findByFilter(Predicate.create(filter, Predicate.Operator.EQ)));
	}

	/**
	 * Unlike findUsersByProperties, every value matches as a substring.
	 */
	@Override
	public SecurityUser[] findUsersBy(Map<String, Object> filter) {
		return users(findByFilter(Predicate.create(filter, Predicate.Operator.LIKE)));
	}

	@Override
	public SecurityUser[] getAllUsers() {
		// A null predicate list asks for every user; the cast picks the List overload of
		// findByFilter.
		return users(findByFilter((List<Predicate>) null));
	}

	@Override
	public Page<SecurityUser> getAllUsersByPage(Map<String, Object> filter, Map<String, String> orderByProperties,
			Integer pageNo, Integer pageSize) {
		return findByFilter(filter, orderByProperties, pageNo, pageSize);
	}

	@Override
	public Page<SecurityUser> getAllUsersByPage2(SecurityGroup group, Map<String, String> orderByProperties,
			Integer pageNo, Integer pageSize) {
		// The sort properties are turned into an order clause with the u. prefix so they refer to
		// the query's user alias.
		return findByHQL(USERS_OF_GROUP + Sorts.create(orderByProperties).toOrderString("u."),
				QueryParameter.params("groupId", group.getId()), pageNo, pageSize, SecurityUser.class);
	}

	/**
	 * Account state changes are saved through updateUser: the transaction rules go by method name
	 * and give forbid*, allow* and activate* none.
	 */
	@Override
	public void forbidUser(SecurityUser user) {
		user.setStatus(SecurityUser.STATUS_FORBIDDEN);
		self.updateUser(user);
	}

	@Override
	public void allowUser(SecurityUser user) {
		user.setStatus(SecurityUser.STATUS_NORMAL);
		self.updateUser(user);
	}

	@Override
	public void activateUser(SecurityUser user) {
		user.setStatus(SecurityUser.STATUS_NORMAL);
		self.updateUser(user);
	}

	@Override
	public SecurityUser[] getAllForbiddenUsers() {
		// Same condition as getAllInActiveUsers with the forbidden status, returned as an array.
		return users(findByHQL("from SecurityUser u where u.status = :status and u.removed = false",
				QueryParameter.params("status", SecurityUser.STATUS_FORBIDDEN)));
	}

	@Override
	public Page<SecurityUser> getInActiveUsersByPage(Map<String, Object> filter, Map<String, String> sort,
			Integer pageNo, Integer pageSize) {
		return findByStatus(filter, sort, pageNo, pageSize, SecurityUser.STATUS_INACTIVE);
	}

	@Override
	public Page<SecurityUser> getForbiddenUsersByPage(Map<String, Object> filter, Map<String, String> sort,
			Integer pageNo, Integer pageSize) {
		return findByStatus(filter, sort, pageNo, pageSize, SecurityUser.STATUS_FORBIDDEN);
	}

	@Override
	public List<SecurityUser> getAllInActiveUsers() {
		return findByHQL("from SecurityUser u where u.status = :status and u.removed = false",
				QueryParameter.params("status", SecurityUser.STATUS_INACTIVE));
	}

	@Override
	public Boolean updateUsersPassword(String userId, String oldPassword, String newPassword) {
		// A missing user and a wrong old password both give false, so callers cannot tell them
		// apart.
		SecurityUser user = get(userId);
		// Worked: for user bob the old password pw matches only if the stored value equals the
		// SHA-1 of pw salted with bob.
		if (user == null || !encodePassword(user.getLoginName(), oldPassword).equals(user.getPassword())) {
			return false;
		}
		// The passed user object holds the new hash, not the plain text, once this line has run.
		user.setPassword(encodePassword(user.getLoginName(), newPassword));
		update(user);
		return true;
	}

	/**
	 * Encodes the plain password the user currently holds.
	 */
	@Override
	public void refreshSecurityUserPassward(SecurityUser bo) {
		// The password must still be plain text: a second call hashes the hash, and the original
		// password no longer matches.
		bo.setPassword(encodePassword(bo.getLoginName(), bo.getPassword()));
		update(bo);
	}

	@Override
	public SecurityUser[] queryUsers(UserDTO userDTO) {
		List<QueryParameter> params = new ArrayList<QueryParameter>();
		// userQuery fills params while it builds the HQL, so params starts empty and is used with
		// that same string.
		return users(findByHQL(userQuery(userDTO, params), params));
	}

	@Override
	public Page<SecurityUser> queryUsersWithPage(UserDTO userDTO) {
		List<QueryParameter> params = new ArrayList<QueryParameter>();
		// Page number and size come from the same DTO as the conditions.
		return findByHQL(userQuery(userDTO, params), params, userDTO.getPageNo(), userDTO.getPageSize());
	}

	/**
	 * Blank conditions are left out; the parameters of the others are added to params.
	 */
	private static String userQuery(UserDTO userDTO, List<QueryParameter> params) {
		// Starts with the removed test so each appended fragment can begin with and.
		String hql = "from SecurityUser u where u.removed = false"
				+ QueryParameter.like(params, "u.loginName", userDTO.getLoginName())
				+ QueryParameter.like(params, "u.name", userDTO.getName());
		// Status is matched exactly, unlike the substring matches on login name and name; a null
		// status means any status.
		if (userDTO.getStatus() != null) {
			params.add(new QueryParameter("status", userDTO.getStatus()));
			hql += " and u.status = :status";
		}
		return hql + " order by u.loginName";
	}

	/**
	 * 组织节点orgId中，节点级别为level的用户
	 */
	@Override
	public List<SecurityUser> queryUserByLevelAndOrgID(String level, String orgId) {
		// OrganModel ties a rank to an organ node; the model and the user must both be live, and
		// distinct drops users reached through several models.
		return findByHQL("select distinct u from OrganModel m join m.organNode n join n.users u"
				+ " where n.id = :orgId and m.rank = :level and m.removed = false and u.removed = false",
				QueryParameter.params("orgId", orgId, "level", level));
	}

	/**
	 * 经由角色被授予该操作的用户: a user's roles are taken as RoleService.loadAllRolesFromUser gives
	 * them (own and group roles with their parents), as the ACL check takes them.
	 */
	@Override
	public List<SecurityUser> queryUsersByACLOperationId(String operationId) {
		// Ids of the roles that hold a live permission on this operation.
		List<String> roleIds = userDAO.findByHqlInAnyResult("select r.id from ACLPermission p join p.roles r"
				+ " where p.aclOperation.id = :operationId and p.removed = false",
				QueryParameter.params("operationId", operationId), String.class);
		List<SecurityUser> result = new ArrayList<SecurityUser>();
		// Each live user is checked in login name order with one role load per user, so cost grows
		// with the number of users.
		for (SecurityUser user : findByHQL("from SecurityUser u where u.removed = false order by u.loginName", null)) {
			for (SecurityRole role : roleService.loadAllRolesFromUser(user)) {
				// break adds the user once even when several of their roles hold the permission.
				if (roleIds.contains(role.getId())) {
					result.add(user);
					break;
				}
			}
		}
		return result;
	}

	@Override
	public SecurityUser getUserByDefaultRole(SecurityRole role) {
		// For a personal role made by addNewUser this is its owner; otherwise the first user
		// listed; null when the role has no live user.
		List<SecurityUser> list = findByHQL(
				"select u from SecurityRole r join r.users u where r.id = :roleId and u.removed = false",
				QueryParameter.params("roleId", role.getId()));
		return list.isEmpty() ? null : list.get(0);
	}

	// ////////////////////////////////////////////////////////////////////////////
	// 安全组
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Returns false, saving nothing, when a group of that name exists.
	 */
	@Override
	public boolean createNewGroup(SecurityGroup securityGroup) {
		if (getGroupByNameWithoutRemoved(securityGroup.getName()) != null) {
			return false;
		}
		save(SecurityGroup.class, securityGroup);
		return true;
	}

	@Override
	public void updateGroup(SecurityGroup securityGroup) {
		update(SecurityGroup.class, securityGroup);
	}

	@Override
	public void updateGroup(SecurityGroup group, Boolean ignoreDynaGroup) {
		update(SecurityGroup.class, group);
	}

	@Override
	public void removeGroup(SecurityGroup securityGroup) {
		delete(SecurityGroup.class, securityGroup);
	}

	@Override
	public SecurityGroup loadGroupById(String id) {
		return get(SecurityGroup.class, id);
	}

	@Override
	public SecurityGroup loadGroupByCode(String code) {
		return findUniqueBy("code", code, SecurityGroup.class);
	}

	/**
	 * Removed groups match too.
	 */
	@Override
	public SecurityGroup getGroupByName(String name) {
		// Ordering by removed puts a live group (false) ahead of removed ones, so it is returned
		// first when both share the name.
		List<SecurityGroup> list = findByHQL("from SecurityGroup g where g.name = :name order by g.removed",
				QueryParameter.params("name", name), SecurityGroup.class);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public SecurityGroup getGroupByNameWithoutRemoved(String name) {
		return findUniqueBy("name", name, SecurityGroup.class);
	}

	@Override
	public Page<SecurityGroup> getAllGroupsByPage(Map<String, Object> filter, Map<String, String> orderByProperties,
			Integer pageNo, Integer pageSize) {
		// Each filter key is written into the HQL as a g property, so keys must be SecurityGroup
		// property names; values go in as parameters.
		StringBuilder hql = new StringBuilder("from SecurityGroup g where g.removed = false");
		List<QueryParameter> params = new ArrayList<QueryParameter>();
		for (Map.Entry<String, Object> entry : filter.entrySet()) {
			// Worked: {name=A, code=B} appends " and g.name = :p0 and g.code = :p1"; the index is
			// read before the add, so it matches the parameter added next.
			hql.append(" and g.").append(entry.getKey()).append(" = :p").append(params.size());
			params.add(new QueryParameter("p" + params.size(), entry.getValue()));
		}
		// Order clause with the g. prefix of the group alias.
		hql.append(Sorts.create(orderByProperties).toOrderString("g."));
		return findByHQL(hql.toString(), params, pageNo, pageSize, SecurityGroup.class);
	}

	@Override
	public Boolean isUserInGroup(SecurityUser user, SecurityGroup group) {
		// Goes through getAllUsersInGroup, so a dynamic group's members are computed first; users
		// are compared by id, since they may be different instances.
		for (SecurityUser member : getAllUsersInGroup(group)) {
			if (member.getId().equals(user.getId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Boolean isUserInDynamicGroup(SecurityUser user, SecurityGroup group) {
		// False for any static group, even when the user is one of its stored users.
		return group.isEntityDyna() && isUserInGroup(user, group);
	}

	@Override
	public Page<SecurityUser> getAllUsersInGroupByPage(SecurityGroup group, Integer pageNo, Integer pageSize) {
		// Same members as getAllUsersInGroup for a static group, paged and ordered by login name;
		// dynamic groups are not expanded here.
		return findByHQL(USERS_OF_GROUP + " order by u.loginName", QueryParameter.params("groupId", group.getId()), pageNo,
				pageSize, SecurityUser.class);
	}

	@Override
	public Page<SecurityUser> getAllUsersNotInGroupByPage(SecurityGroup group, Integer pageNo, Integer pageSize) {
		return getAllUsersNotInGroupByPageAndName(group, pageNo, pageSize, null);
	}

	@Override
	public Page<SecurityUser> getAllUsersNotInGroupByPageAndName(SecurityGroup group, Integer pageNo,
			Integer pageSize, String name) {
		List<QueryParameter> params = QueryParameter.params("groupId", group.getId());
		// params already holds groupId; like appends the name parameter to the same list.
		return findByHQL(USERS_NOT_IN_GROUP + QueryParameter.like(params, "u.name", name) + " order by u.loginName",
				params, pageNo, pageSize, SecurityUser.class);
	}

	@Override
	public void addUserToGroup(SecurityUser user, SecurityGroup group) {
		get(SecurityGroup.class, group.getId()).getUsers().add(get(user.getId()));
	}

	@Override
	public void addGroupToUser(SecurityGroup group, SecurityUser user) {
		// Same as addUserToGroup with the arguments in the other order.
		addUserToGroup(user, group);
	}

	@Override
	public void removeUserFromGroup(SecurityUser user, SecurityGroup group) {
		get(SecurityGroup.class, group.getId()).getUsers().remove(get(user.getId()));
	}

	@Override
	public void removeGroupFromUser(SecurityGroup removeGroup, SecurityUser user) {
		// Same as removeUserFromGroup with the arguments in the other order.
		removeUserFromGroup(user, removeGroup);
	}

	@Override
	public SecurityGroup[] getAllGroups() {
		// An empty condition lists every live group by name.
		return groups(findGroups(""));
	}

	/**
	 * A dynamic group's members come from its DynaGroupService; the others are the group's users.
	 */
	@Override
	public SecurityUser[] getAllUsersInGroup(SecurityGroup group) {
		if (group.isEntityDyna()) {
			return getDynaGroupUsers(group);
		}
		// Static groups use their stored users, with removed users left out.
		return users(findByHQL(USERS_OF_GROUP, QueryParameter.params("groupId", group.getId())));
	}

	@Override
	public SecurityUser[] getAllUsersNotInGroup(SecurityGroup group) {
		// Unlike getAllUsersInGroup, this reads the stored users even for a dynamic group.
		return users(findByHQL(USERS_NOT_IN_GROUP, QueryParameter.params("groupId", group.getId())));
	}

	@Override
	public SecurityGroup loadGroupWithLazyById(String id, String[] paths) {
		return loadWithLazy(SecurityGroup.class, id, paths);
	}

	/**
	 * dyna 1 and 2 are dynamic groups; 2 are those that take part in authorization.
	 */
	@Override
	public SecurityGroup[] getAllDynaGroups() {
		return groups(findGroups(" and g.dyna in (1, 2)"));
	}

	@Override
	public Page<SecurityGroup> getAllDynaGroupsByPage(Map<String, Object> filter, Integer pageNo, Integer pageSize) {
		List<QueryParameter> params = new ArrayList<QueryParameter>();
		// Only the name entry of filter is used, as a substring match.
		return findByHQL("from SecurityGroup g where g.removed = false and g.dyna in (1, 2)"
				+ QueryParameter.like(params, "g.name", (String) filter.get("name")) + " order by g.name", params, pageNo,
				pageSize, SecurityGroup.class);
	}

	@Override
	public SecurityGroup[] getAllAuthControlDynaGroups() {
		return groups(findGroups(" and g.dyna = 2"));
	}

	@Override
	public SecurityGroup[] getAllAuthControlGroup() {
		// Groups with dyna 0 together with the authorization dynamic groups (2); value 1 is left
		// out.
		return groups(findGroups(" and g.dyna in (0, 2)"));
	}

	@Override
	public Page<SecurityGroup> getAllGroupsOfUserByPage(SecurityUser user, Integer page, Integer size) {
		// Live groups of the user, paged and ordered by name.
		return findByHQL(GROUPS_OF_USER + " order by g.name", QueryParameter.params("userId", user.getId()), page, size,
				SecurityGroup.class);
	}

	@Override
	public Page<SecurityGroup> getAllGroupsNotOfUserByPage(SecurityUser user, Integer pageNo, Integer pageSize) {
		return getAllGroupsNotOfUserByPageAndName(user, pageNo, pageSize, null);
	}

	@Override
	public Page<SecurityGroup> getAllGroupsNotOfUserByPageAndName(SecurityUser user, Integer page, Integer size,
			String name) {
		List<QueryParameter> params = QueryParameter.params("userId", user.getId());
		// params already holds userId; like appends the name parameter to the same list.
		return findByHQL(GROUPS_NOT_OF_USER + QueryParameter.like(params, "g.name", name) + " order by g.name", params,
				page, size, SecurityGroup.class);
	}

	// ////////////////////////////////////////////////////////////////////////////
	// 应用节点与组织节点
	// ////////////////////////////////////////////////////////////////////////////

	@Override
	public void addNodeToUser(SecurityUser user, AppNode node) {
		get(AppNode.class, node.getId()).getUsers().add(get(user.getId()));
	}

	@Override
	public AppNode[] getNodesByUser(SecurityUser user) {
		// Live nodes only, in the order the query returns them.
		List<AppNode> nodes = findByHQL(NODES_OF_USER, QueryParameter.params("userId", user.getId()), AppNode.class);
		return nodes.toArray(new AppNode[nodes.size()]);
	}

	@Override
	public void updateNodesWithUser(SecurityUser user, AppNode[] nodes) {
		// Replaces the user's nodes: first takes the user off every current node, then adds the
		// given ones; nodes must not be null, and an empty array leaves the user on no node.
		removeNodesFromUser(user);
		for (AppNode node : nodes) {
			addNodeToUser(user, node);
		}
	}

	@Override
	public void removeNodesFromUser(SecurityUser user) {
		// The user is loaded once, so the same instance is removed from each node's users.
		SecurityUser member = get(user.getId());
		for (AppNode node : findByHQL(NODES_OF_USER, QueryParameter.params("userId", user.getId()), AppNode.class)) {
			node.getUsers().remove(member);
		}
	}

	@Override
	public Page<SecurityUser> getUserNotInNodeByPage(List<String> nodeIds, String userName, Integer pageNo,
			Integer pageSize) {
		// Users on none of the given nodes, optionally narrowed by a name substring.
		List<QueryParameter> params = QueryParameter.params("nodeIds", nodeIds);
		return findByHQL("from SecurityUser u where u.removed = false and u.id not in "
				+ "(select nu.id from AppNode n join n.users nu where n.id in (:nodeIds))"
				+ QueryParameter.like(params, "u.name", userName) + " order by u.loginName", params, pageNo,
				pageSize, SecurityUser.class);
	}

	@Override
	public Page<SecurityUser> getAllOrganUsersByPage(List<OrganNode> list, Integer pageNo, Integer pageSize,
			String name) {
		List<QueryParameter> params = QueryParameter.params("nodes", list);
		// No order clause is appended, so page contents follow the database's order.
		return findByHQL(USERS_OF_ORGANS + QueryParameter.like(params, "u.name", name), params, pageNo, pageSize,
				SecurityUser.class);
	}

	@Override
	public Page<SecurityUser> getAllOrganUsersLikeNameByPage(String name, List<OrganNode> list, Integer pageNo,
			Integer pageSize) {
		// Same query with the name moved to the last argument.
		return getAllOrganUsersByPage(list, pageNo, pageSize, name);
	}

	@Override
	public OrganNode[] getOrgansByUser(SecurityUser user) {
		// Delegates to OrganNodeService by the user's id.
		return organNodeService.getOrganNodesByUserId(user.getId());
	}

	// ////////////////////////////////////////////////////////////////////////////
	// 登录日志
	// ////////////////////////////////////////////////////////////////////////////

	@Override
	public void addUserLoginHistory(UserLoginHistory loginHistory) {
		// A record without a login time gets the current time.
		if (loginHistory.getLoginTime() == null) {
			loginHistory.setLoginTime(new Date());
		}
		userLoginHistoryDAO.save(loginHistory);
	}

	@Override
	public List<UserLoginHistory> findUserLogins(Map<String, Object> filter) {
		return userLoginHistoryDAO.findUserLogins(filter);
	}

	@Override
	public Page<UserLoginHistory> findUserLoginsByPage(Map<String, Object> filter, Integer pageNo, Integer pageSize) {
		return userLoginHistoryDAO.findUserLoginsByPage(filter, pageNo, pageSize);
	}

	/**
	 * 最近一次成功登录之后的失败次数
	 */
	@Override
	public Long getErrorLoginCount(SecurityUser user) {
		// max over no rows still gives one row holding null, so both an empty list and a null
		// value mean no successful login.
		List<Date> lastSuccess = userDAO.findByHqlInAnyResult(
				"select max(h.loginTime) from UserLoginHistory h where h.userId = :userId and h.success = true and h.removed = false",
				QueryParameter.params("userId", user.getId()), Date.class);
		// Without any success the count starts at the epoch and covers every failure; e.g.
		// successes at t1 and t2 with failures at t0, t3 and t4 give 2.
		Date since = lastSuccess.isEmpty() || lastSuccess.get(0) == null ? new Date(0) : lastSuccess.get(0);
		// count returns exactly one row, so get(0) always has a value.
		return userDAO.findByHqlInAnyResult(
				"select count(h) from UserLoginHistory h where h.userId = :userId and h.success = false and h.removed = false and h.loginTime > :since",
				QueryParameter.params("userId", user.getId(), "since", since), Long.class).get(0);
	}
}
