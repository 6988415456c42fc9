/*
 * Integration tests for the security services, which set up roles, console functions, ACL
 * resources, permissions, grants and revocations by inserting rows straight into the tables and
 * then check what the services answer. The helpers chain together: function() inserts an
 * operation, its ACL resource and a permission on op-framework-action and returns the permission
 * id, which grant() links to a role through CS_ACC_PERMISSION. login() authenticates a Shiro
 * subject built from the injected SecurityManager and binds it to the thread, and the @After
 * method unbinds it again. The tests also rely on rows they never insert, such as the users admin
 * and demo, the node node-unit and the resource type type-framework.
 */
package com.evrovia.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrovia.framework.console.bo.FrameWorkResource;
import com.evrovia.framework.console.service.FrameWorkService;
import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.test.AbstractTest;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.security.bo.ACLPermission;
import com.evrovia.framework.security.bo.SecurityGroup;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.bo.UserLoginHistory;
import com.evrovia.framework.security.dto.UserDTO;
import com.evrovia.framework.security.group.impl.DynaGroupServiceImpl;
import com.evrovia.framework.security.method.ACLCheckAdvice;
import com.evrovia.framework.security.method.service.ActionService;
import com.evrovia.framework.security.role.SpecialRole;
import com.evrovia.framework.security.role.SpecialRoleProvider;
import com.evrovia.framework.security.role.impl.AdministratorRole;
import com.evrovia.framework.security.role.impl.DBARole;
import com.evrovia.framework.security.role.impl.MonitorRole;
import com.evrovia.framework.security.service.ACLService;
import com.evrovia.framework.security.service.AuthenticationService;
import com.evrovia.framework.security.service.RoleService;
import com.evrovia.framework.security.service.UserService;
import com.evrovia.framework.security.vo.ResourceVO;
import com.evrovia.framework.shiro.token.UsernamePasswordToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.sql.DataSource;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.util.ThreadContext;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * S15 authorization status and the method ACL check, S16 users, roles, groups and login history.
 */
public class SecurityTest extends AbstractTest {

	@Autowired
	private UserService userService;

	@Autowired
	private RoleService roleService;

	@Autowired
	private ACLService aclService;

	@Autowired
	private AuthenticationService authenticationService;

	@Autowired
	private FrameWorkService frameWorkService;

	@Autowired
	private ActionService actionService;

	/**
	 * Builds the subjects that login() authenticates outside any web request.
	 */
	@Autowired
	private SecurityManager securityManager;

	/**
	 * Backs the plain JDBC writes and counts, which go past the services to set up and inspect
	 * rows.
	 */
	@Autowired
	private DataSource dataSource;

	/**
	 * Used, together with the transaction manager, only by delete(), since getCurrentSession needs
	 * a transaction bound to the thread.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	@Autowired
	private PlatformTransactionManager transactionManager;

	@After
	public void unbind() {
		// Shiro keeps the subject per thread, so a subject bound by login() would otherwise still
		// be current in the next test run on this thread.
		ThreadContext.unbindSubject();
	}

	private void sql(String sql, Object... args) {
		// Arguments bind in order to the ? placeholders, and a null binds as SQL NULL, which
		// role() relies on for a top-level role.
		new JdbcTemplate(dataSource).update(sql, args);
	}

	private SecurityUser newUser(String loginName, String password) {
		// The user gets no organ node here; the reload by login name returns the user as stored,
		// carrying the id the tests pass to later calls.
		SecurityUser user = new SecurityUser();
		user.setLoginName(loginName);
		user.setName(loginName);
		user.setPassword(password);
		userService.addNewUser(user, null);
		return userService.getUserByLoginName(loginName);
	}

	private String role(String id, String parentId) {
		// The role's name is its id; parentId is null for a top-level role, or names the role this
		// one inherits from, as sec.r.child does from sec.r.parent.
		sql("insert into CS_ROLE (ID, REMOVED, NAME, TYPE, PARENT_ROLE_ID) values (?, 'N', ?, 'D', ?)", id, id, parentId);
		return id;
	}

	/** A console function with an ACL permission for the operation Action; returns the permission. */
	private String function(String id) {
		// All ids derive from the given one: for sec.f1 the operation row has code sec.f1, which
		// checkByCode looks up, the ACL resource is acl-sec.f1 and the permission is perm-sec.f1.
		sql("insert into CP_CONSOLE_OPERS (ID, REMOVED, RESOURCE_NAME, CODE, APP_NODE_ID) values (?, 'N', ?, ?, 'app-default')", id, id, id);
		sql("insert into CS_ACL_RESOURCE (ID, REMOVED, NATIVE_RESOURCE_ID, ACL_RES_TYPE_ID) values (?, 'N', ?, 'type-framework')", "acl-" + id, id);
		sql("insert into CS_ACL_PERMISSION (ID, REMOVED, ACL_RESOURCE_ID, ACL_OPERATION_ID) values (?, 'N', ?, 'op-framework-action')", "perm-" + id, "acl-" + id);
		return "perm-" + id;
	}

	private void grant(String permission, String role) {
		// A grant is a row in CS_ACC_PERMISSION; a revocation uses the same two columns in
		// CS_REV_PERMISSION.
		sql("insert into CS_ACC_PERMISSION (ACL_PERMISSION_ID, SECURITY_ROLE_ID) values (?, ?)", permission, role);
	}

	private Subject login(String loginName, String password) {
		// The subject is not tied to a request; Shiro's login throws an AuthenticationException on
		// bad credentials, which fails the test, and binding makes the subject current for code
		// that reads it.
		Subject subject = new Subject.Builder(securityManager).buildSubject();
		subject.login(new UsernamePasswordToken(loginName, password.toCharArray(), null, null, null));
		ThreadContext.bind(subject);
		return subject;
	}

	@Test
	public void aclGrantsDirectlyThroughGroupsAndParentRolesAndRevokes() {
		SecurityUser alice = newUser("sec.alice", "pw");
		// Each user has a default role of their own, and granting to it is the direct path to f1.
		String own = roleService.loadDefaultRoleWithUser(alice).getId();
		grant(function("sec.f1"), own);
		// f2 reaches alice only through a group, and f3 only through sec.r.child, whose parent
		// role holds it.
		grant(function("sec.f2"), role("sec.r.group", null));
		grant(function("sec.f3"), role("sec.r.parent", null));
		role("sec.r.child", "sec.r.parent");
		sql("insert into CS_USER_ROLE (SECURITY_ROLE_ID, SECURITY_USER_ID) values ('sec.r.child', ?)", alice.getId());
		SecurityGroup group = new SecurityGroup();
		group.setName("sec.group");
		// A second group with the same name is refused with false, so the name picks out a single
		// group below.
		assertTrue(userService.createNewGroup(group));
		assertFalse(userService.createNewGroup(group));
		group = userService.getGroupByNameWithoutRemoved("sec.group");
		sql("insert into CS_GROUP_ROLE (SECURITY_GROUP_ID, SECURITY_ROLE_ID) values (?, 'sec.r.group')", group.getId());

		assertTrue(aclService.checkByCode(alice.getId(), "sec.f1", FrameWorkResource.TYPE, "Action"));
		// Before alice joins the group, f2 is denied.
		assertFalse(aclService.checkByCode(alice.getId(), "sec.f2", FrameWorkResource.TYPE, "Action"));
		userService.addUserToGroup(alice, group);
		assertTrue(userService.isUserInGroup(alice, group));
		// The batch form answers per code in a map; func-sys is false because none of alice's
		// roles, whether her own, the group's or an inherited one, is granted it.
		Map<String, Boolean> status = aclService.checkByCode(alice.getId(), Arrays.asList("sec.f1", "sec.f2", "sec.f3", "func-sys"),
				FrameWorkResource.TYPE, "Action");
		assertEquals(Arrays.asList(true, true, true, false), Arrays.asList(status.get("sec.f1"), status.get("sec.f2"),
				status.get("sec.f3"), status.get("func-sys")));
		// check takes the native resource id and the resource type id instead of a code and a type
		// constant.
		assertTrue(aclService.check(alice.getId(), "sec.f3", "type-framework", null));

		// a revocation through any of the user's roles wins over a grant
		sql("insert into CS_REV_PERMISSION (ACL_PERMISSION_ID, SECURITY_ROLE_ID) values ('perm-sec.f1', 'sec.r.group')");
		// f1 is still granted through alice's own role, yet the revocation through sec.r.group now
		// denies it.
		assertFalse(aclService.checkByCode(alice.getId(), "sec.f1", FrameWorkResource.TYPE, "Action"));
		List<String> codes = new ArrayList<String>();
		// The list of functions a user may use applies the same revocation, leaving f2 and f3; the
		// codes are sorted because their order is not what is checked.
		for (FrameWorkResource resource : frameWorkService.getAuthResourceByUserId(alice.getId())) {
			codes.add(resource.getCode());
		}
		Collections.sort(codes);
		assertEquals(Arrays.asList("sec.f2", "sec.f3"), codes);

		// the users holding the operation, through their own, a group's or a parent role
		SecurityUser erin = newUser("sec.erin", "pw");
		sql("insert into CS_USER_ROLE (SECURITY_ROLE_ID, SECURITY_USER_ID) values ('sec.r.child', ?)", erin.getId());
		SecurityUser frank = newUser("sec.frank", "pw");
		userService.addUserToGroup(frank, group);
		// erin holds the operation through sec.r.child's parent, frank through the group and alice
		// through both; containsAll leaves room for other users who hold it, while demo must not
		// appear.
		List<String> holders = loginNames(userService.queryUsersByACLOperationId("op-framework-action"));
		assertTrue(holders.containsAll(Arrays.asList("sec.alice", "sec.erin", "sec.frank")));
		assertFalse(holders.contains("demo"));

		userService.removeUserFromGroup(alice, group);
		// Leaving the group takes away what only the group's role gave.
		assertFalse(aclService.checkByCode(alice.getId(), "sec.f2", FrameWorkResource.TYPE, "Action"));
	}

	private static List<String> loginNames(Collection<SecurityUser> users) {
		return users.stream().map(SecurityUser::getLoginName).collect(Collectors.toList());
	}

	/**
	 * Only the id is set, which is enough to name an existing node in the user service calls.
	 */
	private static OrganNode node(String id) {
		OrganNode node = new OrganNode();
		node.setId(id);
		return node;
	}

	/**
	 * The user has no name or password and belongs to two nodes: node-unit through addNewUser and
	 * node-dept through a direct row.
	 */
	@Test
	public void userQueriesLeaveBlankFiltersOutAndCountEachUserOnce() {
		SecurityUser nameless = new SecurityUser();
		nameless.setLoginName("sec.nameless");
		userService.addNewUser(nameless, node("node-unit"));
		nameless = userService.getUserByLoginName("sec.nameless");
		sql("insert into CS_USER_ORGANNODE (ORGAN_NODE_ID, SECURITY_USER_ID) values ('node-dept', ?)", nameless.getId());
		// An empty UserDTO leaves every filter blank, so no filter may exclude the user.
		assertTrue(loginNames(Arrays.asList(userService.queryUsers(new UserDTO()))).contains("sec.nameless"));
		// Pages over both nodes with room for 100 users; the total must equal the rows returned,
		// so a user in both nodes is counted once.
		Page<SecurityUser> page = userService.getAllOrganUsersByPage(Arrays.asList(node("node-unit"), node("node-dept")), 1, 100,
				null);
		assertTrue(loginNames(page.getResult()).contains("sec.nameless"));
		assertEquals(page.getResult().size(), page.getTotalSize());
	}

	@Test
	public void grantScreenShowsTheUsersStatusToPublishersAndAdministrators() {
		SecurityUser bob = newUser("sec.bob", "pw");
		// bob's own role is granted perm-sys-user and revoked perm-sys-role, both permissions
		// being already in the database.
		String own = roleService.loadDefaultRoleWithUser(bob).getId();
		grant("perm-sys-user", own);
		sql("insert into CS_REV_PERMISSION (ACL_PERMISSION_ID, SECURITY_ROLE_ID) values ('perm-sys-role', ?)", own);

		// The grant screen is read as admin, who may see bob's status.
		login("admin", "admin123");
		Map<String, Integer> authc = new HashMap<String, Integer>();
		// authc holds each function's status for bob: 1 when granted, -1 when revoked, and 0 when
		// neither, as for func-sys.
		for (ResourceVO vo : authenticationService.getAuthResourceForUserByResorucTypeAndOrganTree(bob.getId(),
				"type-framework", "node-unit", "tree-default", "op-framework-action", "app-default")) {
			authc.put(vo.getId(), vo.getAuthc());
		}
		assertEquals(Integer.valueOf(1), authc.get("func-sys-user"));
		assertEquals(Integer.valueOf(-1), authc.get("func-sys-role"));
		assertEquals(Integer.valueOf(0), authc.get("func-sys"));

		// bob neither publishes anything nor is an Administrator, so nothing is shown to him
		login("sec.bob", "pw");
		// The same query as above, now with bob as the current subject.
		assertTrue(authenticationService.getAuthResourceForUserByResorucTypeAndOrganTree(bob.getId(), "type-framework",
				"node-unit", "tree-default", "op-framework-action", "app-default").isEmpty());
	}

	@Test
	public void specialRolesAreFoundAndChecked() {
		SecurityUser admin = userService.getUserByLoginName("admin");
		// admin's first special role is Administrator; demo has none, so the array is empty rather
		// than null.
		assertEquals("Administrator", roleService.loadAllSpecialRoleFromUser(admin)[0].getName());
		assertEquals(0, roleService.loadAllSpecialRoleFromUser(userService.getUserByLoginName("demo")).length);

		SpecialRoleProvider provider = new SpecialRoleProvider();
		// Wrapped in an ArrayList because the fixed-size list from Arrays.asList could not grow if
		// the provider adds to the list it was given.
		provider.setSpecialRoles(new ArrayList<SpecialRole>(Arrays.<SpecialRole> asList(new DBARole(), new MonitorRole())));
		// check is false with only the DBA and Monitor roles and turns true once an Administrator
		// role is added.
		assertFalse(provider.check());
		provider.addSpecialRoles(new AdministratorRole());
		assertTrue(provider.check());
		assertFalse(new DBARole().getRoleName().equals(new MonitorRole().getRoleName()));
	}

	/** Deletes the row of the entity from the database, as the repositories' delete does. */
	private void delete(Class<?> type, String id) {
		// The TransactionTemplate opens a transaction so that getCurrentSession has a session; the
		// entity is loaded first because Hibernate's delete takes an object, not an id.
		new TransactionTemplate(transactionManager).execute(status -> {
			sessionFactory.getCurrentSession().delete(sessionFactory.getCurrentSession().get(type, id));
			return null;
		});
	}

	private int count(String sql, Object... args) {
		// queryForObject expects exactly one row, which a count query always returns.
		return new JdbcTemplate(dataSource).queryForObject(sql, Integer.class, args);
	}

	@Test
	public void deletingAGroupOrAPermissionLeavesTheRowsOthersShare() {
		// Two groups share one role, so deleting one group must drop only its own CS_GROUP_ROLE
		// row, leaving a count of 1.
		role("sec.r.shared", null);
		for (String name : Arrays.asList("sec.g1", "sec.g2")) {
			SecurityGroup group = new SecurityGroup();
			group.setName(name);
			userService.createNewGroup(group);
			sql("insert into CS_GROUP_ROLE (SECURITY_GROUP_ID, SECURITY_ROLE_ID) values (?, 'sec.r.shared')",
					userService.getGroupByNameWithoutRemoved(name).getId());
		}
		delete(SecurityGroup.class, userService.getGroupByNameWithoutRemoved("sec.g1").getId());
		assertEquals(1, count("select count(*) from CS_GROUP_ROLE where SECURITY_ROLE_ID = 'sec.r.shared'"));

		function("sec.f4");
		// A second permission on the same ACL resource; deleting it must leave the first, so the
		// count is 1 and not 0.
		sql("insert into CS_ACL_PERMISSION (ID, REMOVED, ACL_RESOURCE_ID, ACL_OPERATION_ID) values ('perm-sec.f4b', 'N', 'acl-sec.f4', 'op-framework-action')");
		delete(ACLPermission.class, "perm-sec.f4b");
		assertEquals(1, count("select count(*) from CS_ACL_PERMISSION where ACL_RESOURCE_ID = 'acl-sec.f4'"));
	}

	/** An action guarded by the method ACL check; the request is its third argument. */
	public static class GuardedAction {
		public String run(String a, String b, HttpServletRequest request) {
			// Joins its arguments, so a result of ab shows that the call reached the target.
			return a + b;
		}
	}

	@Test
	public void methodAclCheckRunsGrantedActionsOnly() {
		SecurityUser carol = newUser("sec.carol", "pw");
		// The action resource names the guarded class and method; its ACL resource of type
		// type-action and its permission on op-action-invoke are then granted to carol's own role.
		sql("insert into CS_ACTION_RESOURCE (ID, REMOVED, NAME, CLASS_NAME, METHOD_NAME) values ('sec.action', 'N', ?, ?, 'run')",
				GuardedAction.class.getName(), GuardedAction.class.getName());
		sql("insert into CS_ACL_RESOURCE (ID, REMOVED, NATIVE_RESOURCE_ID, ACL_RES_TYPE_ID) values ('acl-sec.action', 'N', 'sec.action', 'type-action')");
		sql("insert into CS_ACL_PERMISSION (ID, REMOVED, ACL_RESOURCE_ID, ACL_OPERATION_ID) values ('perm-sec.action', 'N', 'acl-sec.action', 'op-action-invoke')");
		grant("perm-sec.action", roleService.loadDefaultRoleWithUser(carol).getId());

		ACLCheckAdvice advice = new ACLCheckAdvice();
		advice.setAclService(aclService);
		advice.setActionService(actionService);
		// GuardedAction implements no interface, so ProxyFactory proxies the class itself, which
		// lets the proxy be cast to GuardedAction.
		ProxyFactory factory = new ProxyFactory(new GuardedAction());
		factory.addAdvice(advice);
		GuardedAction action = (GuardedAction) factory.getProxy();
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The advice finds the caller through the userId attribute of the request's session:
		// carol's call runs and returns ab, while demo's is blocked and returns null.
		request.getSession().setAttribute("userId", carol.getId());
		assertEquals("ab", action.run("a", "b", request));
		request.getSession().setAttribute("userId", userService.getUserByLoginName("demo").getId());
		assertNull(action.run("a", "b", request));
	}

	@Test
	public void usersGroupsAndLoginHistory() {
		// dave is created on node-post, which getOrgansByUser then reports first.
		OrganNode post = new OrganNode();
		post.setId("node-post");
		SecurityUser dave = new SecurityUser();
		dave.setLoginName("sec.dave");
		dave.setName("Dave");
		dave.setPassword("old");
		userService.addNewUser(dave, post);
		dave = userService.getUserByLoginName("sec.dave");
		assertEquals("node-post", userService.getOrgansByUser(dave)[0].getId());
		assertTrue(login("sec.dave", "old").isAuthenticated());
		// A wrong old password is refused with false and leaves the old password in place, so the
		// next call with old succeeds.
		assertFalse(userService.updateUsersPassword(dave.getId(), "wrong", "new"));
		assertTrue(userService.updateUsersPassword(dave.getId(), "old", "new"));
		assertTrue(login("sec.dave", "new").isAuthenticated());

		// A forbidden user is then listed by getAllForbiddenUsers.
		userService.forbidUser(dave);
		List<String> forbidden = new ArrayList<String>();
		for (SecurityUser user : userService.getAllForbiddenUsers()) {
			forbidden.add(user.getLoginName());
		}
		assertTrue(forbidden.contains("sec.dave"));

		SecurityGroup dynamic = new SecurityGroup();
		dynamic.setName("sec.dynamic");
		// A dynamic group names the class that decides membership; dave is in it without ever
		// being added.
		dynamic.setDyna(SecurityGroup.DYNA_YES);
		dynamic.setDynaAccessClass(DynaGroupServiceImpl.class.getName());
		userService.createNewGroup(dynamic);
		assertTrue(userService.isUserInDynamicGroup(dave, userService.getGroupByNameWithoutRemoved("sec.dynamic")));

		// Four attempts in the order failure, success, failure, failure; each login time is offset
		// by 1000 ms per record already stored, so each record is about a second later than the
		// one before.
		for (boolean success : new boolean[] { false, true, false, false }) {
			UserLoginHistory history = new UserLoginHistory();
			history.setUserId(dave.getId());
			history.setSuccess(success);
			history.setLoginTime(new java.util.Date(System.currentTimeMillis() + userService.findUserLogins(
					Collections.<String, Object> singletonMap("userId", dave.getId())).size() * 1000L));
			userService.addUserLoginHistory(history);
		}
		// The expected 2 matches the failures after the last success, whereas counting every
		// failure would give 3; paging still finds all 4 records.
		assertEquals(Long.valueOf(2), userService.getErrorLoginCount(dave));
		assertEquals(4, userService.findUserLoginsByPage(Collections.<String, Object> singletonMap("userId", dave.getId()), 1, 10)
				.getTotalSize());
	}
}
