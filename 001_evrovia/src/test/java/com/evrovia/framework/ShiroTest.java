/*
 * Tests the Shiro session stores, the Redis-backed cache manager and the kickout filter, building
 * web subjects from mock requests and responses. storeReadUpdateDelete runs one sequence of
 * create, update, read, owner lookup and delete against any SessionRepository, so the injected
 * session DAO and a fresh JedisSessionRepository are held to the same rules. Sessions made by
 * session() carry a Principal under Shiro's principals key, which is how a store tells whose
 * session it is. Tests that bind a subject to the thread rely on the @After method to unbind it.
 */
package com.evrovia.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrovia.framework.core.test.AbstractTest;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.service.UserService;
import com.evrovia.framework.shiro.SystemAuthorizingRealm.Principal;
import com.evrovia.framework.shiro.cache.JedisCacheManager;
import com.evrovia.framework.shiro.filter.KickoutSessionFilter;
import com.evrovia.framework.shiro.session.IdGen;
import com.evrovia.framework.shiro.session.JedisSessionRepository;
import com.evrovia.framework.shiro.session.SessionManager;
import com.evrovia.framework.shiro.session.SessionRepository;
import com.evrovia.framework.shiro.token.UsernamePasswordToken;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheManager;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.UnknownSessionException;
import org.apache.shiro.session.mgt.SimpleSession;
import org.apache.shiro.session.mgt.eis.SessionDAO;
import org.apache.shiro.subject.SimplePrincipalCollection;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.subject.support.DefaultSubjectContext;
import org.apache.shiro.util.ThreadContext;
import org.apache.shiro.web.subject.WebSubject;
import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The rules of the Shiro session repositories, the Redis cache manager and the kickout filter.
 */
public class ShiroTest extends AbstractTest {

	@Autowired
	private IdGen idGen;

	@Autowired
	private SessionDAO sessionReposity;

	@Autowired
	private JedisCacheManager jedisCacheManager;

	@Autowired
	private SessionManager sessionManager;

	@Autowired
	private CacheManager sessionCacheManager;

	@Autowired
	private SecurityManager securityManager;

	@Autowired
	private UserService userService;

	@After
	public void unbind() {
		ThreadContext.unbindSubject();
	}

	private static Session session(String loginName) {
		// A null login name gives a session with no principal, which the active-session listing
		// must leave out.
		SimpleSession session = new SimpleSession();
		if (loginName != null) {
			SecurityUser user = new SecurityUser();
			user.setLoginName(loginName);
			session.setAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY,
					new SimplePrincipalCollection(new Principal(user, null), "realm"));
		}
		return session;
	}

	/** Binds a subject whose request asks for path, as the Shiro filter does for a request. */
	private void request(String path) {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", path);
		// The bound web subject exposes this request to the repository, which decides from its
		// path whether to write the session.
		ThreadContext.bind(new WebSubject.Builder(securityManager, request, new MockHttpServletResponse()).buildSubject());
	}

	private void storeReadUpdateDelete(SessionRepository repository) {
		Session first = session("shiro.first");
		Serializable id = repository.create(first);
		assertTrue(id instanceof String);
		repository.create(session("shiro.second"));
		repository.create(session(null));
		first.setAttribute("color", "blue");
		// update writes the changed attribute, and a fresh read returns it.
		repository.update(first);
		assertEquals("blue", repository.readSession(id).getAttribute("color"));

		Set<Object> owners = new HashSet<Object>();
		// Each listed session adds whether its principal is missing; the set must be just false,
		// so the ownerless session is not listed.
		for (Session session : repository.getActiveSessions(false)) {
			owners.add(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY) == null);
		}
		assertEquals(new HashSet<Object>(Arrays.asList(false)), owners);
		SecurityUser user = new SecurityUser();
		user.setLoginName("shiro.first");
		// Filtering by shiro.first finds its one session, and passing that same session as the
		// last argument excludes it, leaving none.
		assertEquals(1, repository.getActiveSessions(false, new Principal(user, null), null).size());
		assertTrue(repository.getActiveSessions(false, new Principal(user, null), first).isEmpty());

		repository.delete(first);
		// A deleted session must be unknown on read rather than returned empty.
		try {
			repository.readSession(id);
			throw new AssertionError("a deleted session was read");
		} catch (UnknownSessionException expected) {
			// deleted
		}
	}

	@Test
	public void sessionsAreKeptInTheCacheOrInRedis() {
		storeReadUpdateDelete((SessionRepository) sessionReposity);
		// A plain instance with only the id generator set, outside Spring wiring.
		JedisSessionRepository redis = new JedisSessionRepository();
		redis.setSessionIdGenerator(idGen);
		storeReadUpdateDelete(redis);
	}

	@Test
	public void staticAndViewRequestsRewriteTheSessionOnlyWhenFlagged() {
		JedisSessionRepository redis = new JedisSessionRepository();
		redis.setSessionIdGenerator(idGen);
		redis.setStaticFiles(new String[] { "/static/**" });
		redis.setWebViewPrefix("/WEB-INF/views/");
		redis.setWebViewSuffix(".jsp");
		redis.setUpdateSessionFlag("false");
		Session session = session("shiro.static");
		Serializable id = redis.create(session);
		for (String path : Arrays.asList("/static/app.css", "/WEB-INF/views/login.jsp")) {
			request(path);
			session.setAttribute("path", path);
			redis.update(session);
			assertNull(redis.readSession(id).getAttribute("path"));
		}
		// A request for /success writes the session as it stands in memory, so the stored path is
		// the last one set, the login view.
		request("/success");
		redis.update(session);
		assertEquals("/WEB-INF/views/login.jsp", redis.readSession(id).getAttribute("path"));
		// With the flag true, even a static request writes the session.
		redis.setUpdateSessionFlag("true");
		request("/static/app.css");
		session.setAttribute("path", "static");
		redis.update(session);
		assertEquals("static", redis.readSession(id).getAttribute("path"));
		// Removes the session so that Redis keeps nothing from this test.
		redis.delete(session);
	}

	@Test
	public void redisCacheHoldsAnyKey() {
		// A name that is new on every run keeps earlier runs' keys out of keys() and size().
		Cache<Object, Object> cache = jedisCacheManager.getCache("shiro-test-" + System.nanoTime());
		cache.put("text", 1);
		// A list key is stored and then found by an equal but separate list, not only by the same
		// object.
		cache.put(Arrays.asList("object", "key"), 2);
		assertEquals(2, cache.get(Arrays.asList("object", "key")));
		assertEquals(new HashSet<Object>(Arrays.asList("text", Arrays.asList("object", "key"))), cache.keys());
		assertEquals(2, cache.size());
		// remove returns the value it removed, leaving only 2.
		assertEquals(1, cache.remove("text"));
		assertEquals(Arrays.asList(2), cache.values());
		cache.clear();
		assertEquals(0, cache.size());
	}

	/** Logs the user in on a new web session and returns the request that carries its cookie. */
	private MockHttpServletRequest login(String loginName) throws InterruptedException {
		Thread.sleep(5);
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/success");
		MockHttpServletResponse response = new MockHttpServletResponse();
		Subject subject = new WebSubject.Builder(securityManager, request, response).buildSubject();
		subject.login(new UsernamePasswordToken(loginName, "pw".toCharArray(), null, null, null));
		// Copies the session cookie that the login set on the response, so a subject built from
		// this request finds the same session.
		request.setCookies(response.getCookies());
		return request;
	}

	/** Whether the request passes the filter, as the Shiro filter chain runs it. */
	private boolean passes(KickoutSessionFilter filter, MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		ThreadContext.bind(new WebSubject.Builder(securityManager, request, response).buildSubject());
		// The mapped value is null; a rejected request is redirected to the kickout URL /login,
		// and one that passes is not redirected.
		boolean passed = filter.onPreHandle(request, response, null);
		assertEquals(passed ? null : "/login", response.getRedirectedUrl());
		return passed;
	}

	private void newUser(String loginName) {
		SecurityUser user = new SecurityUser();
		user.setLoginName(loginName);
		// Matches the password that login() sends.
		user.setPassword("pw");
		userService.addNewUser(user, null);
	}

	@Test
	public void kickoutAfterEndsTheLaterSessions() throws Exception {
		newUser("shiro.late");
		KickoutSessionFilter kickoutAfter = new KickoutSessionFilter();
		kickoutAfter.setKickoutUrl("/login");
		// maxSession 1 with kickoutAfter true: of shiro.late's two sessions the earlier one stays
		// and the later one is turned away.
		kickoutAfter.setCacheManager(sessionCacheManager, "shiro-activeSessionCache");
		kickoutAfter.setSessionManager(sessionManager);
		kickoutAfter.setKickoutAfter(true);
		kickoutAfter.setMaxSession(1);
		MockHttpServletRequest first = login("shiro.late");
		MockHttpServletRequest second = login("shiro.late");
		assertTrue(passes(kickoutAfter, first));
		assertFalse(passes(kickoutAfter, second));
	}
}
