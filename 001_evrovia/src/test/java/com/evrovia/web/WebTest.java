/*
 * Drives the web application through MockMvc with the shiroFilter in front, so every request meets
 * Shiro's authentication before reaching the controllers. login() posts the login form, expects
 * the redirect to /success and returns the EVROVIA_SESSION cookie, which later requests carry to
 * act as that user. The tests cover context startup, the dictionary and tree endpoints and their
 * cache, form and AJAX login, logout, the kickout of an earlier session and permission expressions
 * checked on a Shiro subject.
 */
package com.evrovia.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.evrovia.framework.core.test.AbstractTest;
import com.evrovia.framework.shiro.token.UsernamePasswordToken;

import java.util.Arrays;
import java.util.Properties;

import javax.servlet.Filter;
import javax.servlet.http.Cookie;

import org.apache.shiro.mgt.SecurityManager;
import org.hamcrest.CoreMatchers;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.util.ThreadContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cache.CacheManager;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * W1-W6 and W8: the web application's contexts, with requests passing the shiroFilter.
 */
@WebAppConfiguration
@ContextHierarchy(@ContextConfiguration(classes = MvcConfiguration.class))
public class WebTest extends AbstractTest {

	@Autowired
	private WebApplicationContext context;

	@Autowired
	@Qualifier("shiroFilter")
	private Filter shiroFilter;

	@Autowired
	private SecurityManager securityManager;

	@Autowired
	private CacheManager cacheManager;

	protected MockMvc mvc;

	@Before
	public void setUp() {
		// The filter runs ahead of the dispatcher on every request this MockMvc performs.
		mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(shiroFilter).build();
	}

	@After
	public void unbind() {
		ThreadContext.unbindSubject();
	}

	/** Logs in through the login form and returns the session cookie. */
	protected Cookie login(String loginName, String password) throws Exception {
		// A failed login forwards to the login view instead, which fails the redirect expectation.
		MvcResult result = mvc.perform(post("/login").param("loginName", loginName).param("password", password))
				.andExpect(redirectedUrl("/success")).andReturn();
		return result.getResponse().getCookie("EVROVIA_SESSION");
	}

	@Test
	public void contextsStartWithCachesSettingsAndControllers() {
		// Both the Spring caches and the Shiro active-session cache are registered with this cache
		// manager.
		assertTrue(cacheManager.getCacheNames().containsAll(
				Arrays.asList("systemCacheDefine", "defaultCacheDefine", "shiro-activeSessionCache")));
		// Each settings group is a Properties bean that must hold at least one entry, and the
		// group name serves as the failure message.
		for (String group : Arrays.asList("database", "bpm", "hibernate", "mvc", "system", "shiro")) {
			assertFalse(group, context.getBean(group, Properties.class).isEmpty());
		}
		assertNotNull(context.getBean("dictRestController"));
		assertNotNull(context.getBean("genericTreeController"));
		// This bean lives in the parent context of the hierarchy, not in the web context.
		assertNotNull(context.getParent().getBean("timeActivityTaskImpl"));
	}

	@Test
	public void dictionaryAndTreeQueriesAnswerJson() throws Exception {
		Cookie session = login("admin", "admin123");
		mvc.perform(get("/dictquery/sub/code/REGION/CN").cookie(session)).andExpect(status().isOk())
				.andExpect(jsonPath("$[*].code").value(CoreMatchers.hasItems("BJ", "SH")));
		mvc.perform(get("/dictquery/sub/id/REGION").cookie(session)).andExpect(jsonPath("$[0].code").value("CN"));
		mvc.perform(get("/dictquery/local/id/REGION").cookie(session)).andExpect(jsonPath("$[0].code").value("CN"));
		mvc.perform(get("/dictquery/load/code/REGION/BJHD").cookie(session)).andExpect(jsonPath("$.name").value("海淀区"));
		// The bro query for ci-bj answers two entries.
		mvc.perform(get("/dictquery/bro/id/REGION/ci-bj").cookie(session)).andExpect(jsonPath("$.length()").value(2));
		// The cache key joins the service class, the method name in brackets and the arguments
		// REGION,CN, which the first request above passed.
		assertNotNull(cacheManager.getCache("systemCacheDefine").get(
				"com.evrovia.framework.dict.service.impl.DictableServiceImpl[findCodeInfoByCodeType]-REGION,CN"));

		// Tree queries take the parent by id or by parentCode; the children of ci-bj carry ci-bj
		// as parentId, and the full list links ci-bj-hd to it.
		mvc.perform(get("/querytree/children/id/dictionary").param("id", "ci-bj").cookie(session))
				.andExpect(jsonPath("$[0].parentId").value("ci-bj"));
		mvc.perform(get("/querytree/children/code/dictionary").param("parentCode", "CN").cookie(session))
				.andExpect(jsonPath("$.length()").value(2));
		mvc.perform(get("/querytree/list/dictionary").cookie(session))
				.andExpect(jsonPath("$[?(@.id == 'ci-bj-hd')].parentId").value("ci-bj"));
	}

	@Test
	public void formLoginPlainAjaxAndFailed() throws Exception {
		// Without a session the protected page redirects to the login page, whose GET forwards to
		// the login view.
		mvc.perform(get("/success")).andExpect(redirectedUrl("/login"));
		mvc.perform(get("/login")).andExpect(forwardedUrl("/WEB-INF/views/login.jsp"));
		// A wrong password forwards back to the login view with the exception's class name in
		// shiroLoginFailure.
		mvc.perform(post("/login").param("loginName", "admin").param("password", "wrong"))
				.andExpect(forwardedUrl("/WEB-INF/views/login.jsp"))
				.andExpect(request().attribute("shiroLoginFailure", "org.apache.shiro.authc.IncorrectCredentialsException"));
		// The X-Requested-With header makes login answer in JSON: an unknown user gets success
		// false with the error message, and a valid one gets success true with code S.
		mvc.perform(post("/login").header("X-Requested-With", "XMLHttpRequest").param("loginName", "nobody").param("password", "x"))
				.andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value("用户名或密码错误"));
		mvc.perform(post("/login").header("X-Requested-With", "XMLHttpRequest").param("loginName", "demo").param("password", "demo123"))
				.andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.code").value("S"));
		Cookie session = login("admin", "admin123");
		mvc.perform(get("/success").cookie(session)).andExpect(forwardedUrl("/WEB-INF/views/success.jsp"));
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		Cookie session = login("demo", "demo123");
		mvc.perform(get("/logout").cookie(session)).andExpect(redirectedUrl("/"));
		mvc.perform(get("/success").cookie(session)).andExpect(redirectedUrl("/login"));
	}

	@Test
	public void aSecondLoginKicksTheFirstOut() throws Exception {
		// Two logins as admin: the second session keeps working and the first is sent to the login
		// page, so here it is the earlier session that ends.
		Cookie first = login("admin", "admin123");
		mvc.perform(get("/success").cookie(first)).andExpect(status().isOk());
		Cookie second = login("admin", "admin123");
		mvc.perform(get("/success").cookie(second)).andExpect(status().isOk());
		mvc.perform(get("/success").cookie(first)).andExpect(redirectedUrl("/login"));
		mvc.perform(get("/success").cookie(second)).andExpect(status().isOk());
	}

	@Test
	public void permissionsComeFromGrantedConsoleFunctions() {
		// A subject without a request; the permission strings combine names with or, and and not,
		// given that admin holds sys.user but not sys.role.
		Subject subject = new Subject.Builder(securityManager).buildSubject();
		subject.login(new UsernamePasswordToken("admin", "admin123".toCharArray(), null, null, null));
		ThreadContext.bind(subject);
		assertTrue(subject.isPermitted("sys.user"));
		assertFalse(subject.isPermitted("sys.role"));
		assertTrue(subject.isPermitted("sys.role or sys.user"));
		assertFalse(subject.isPermitted("sys.user and sys.role"));
		assertTrue(subject.isPermitted("not sys.role"));
		subject.logout();
		// After logout the same subject logs in as demo, who lacks sys.user, and its principal is
		// the realm's Principal.
		subject.login(new UsernamePasswordToken("demo", "demo123".toCharArray(), null, null, null));
		assertFalse(subject.isPermitted("sys.user"));
		assertEquals("demo", ((com.evrovia.framework.shiro.SystemAuthorizingRealm.Principal) subject.getPrincipal()).getLoginName());
	}
}
