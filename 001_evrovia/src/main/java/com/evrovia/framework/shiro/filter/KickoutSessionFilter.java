/*
 * Runs on every request, because isAccessAllowed returns false and sends control to
 * onAccessDenied. For a logged-in or remembered subject whose session is not yet marked, kickout
 * scans the session cache for that principal's sessions and marks those over the limit through the
 * SessionManager. Whenever the current session is marked, earlier or just now, the subject is
 * logged out and redirected. setCacheManager must be called before the first request, since cache
 * is null until then.
 */
package com.evrovia.framework.shiro.filter;

import com.evrovia.framework.shiro.SystemAuthorizingRealm.Principal;
import com.evrovia.framework.shiro.session.SessionManager;
import com.evrovia.framework.shiro.session.SessionRepositorySupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheManager;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.SessionException;
import org.apache.shiro.session.mgt.DefaultSessionKey;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.filter.AccessControlFilter;
import org.apache.shiro.web.util.WebUtils;

/**
 * 并发登录控制：一个用户最多maxSession个会话. The user's sessions are read from the active
 * session cache; past the limit the earliest ones are kicked out, or with kickoutAfter the latest.
 * A kicked session is logged out on its next request and redirected to the kickout URL.
 */
public class KickoutSessionFilter extends AccessControlFilter {

	/** 被踢出的会话带有此属性 */
	public static final String KICKOUT_ATTRIBUTE = "kickout";

	private String kickoutUrl;

	/**
	 * false marks the earliest sessions, true the latest.
	 */
	private boolean kickoutAfter = false;

	/**
	 * Defaults to one session per user.
	 */
	private int maxSession = 1;

	private SessionManager sessionManager;

	/**
	 * Holds the cached sessions; values that are not Session objects are skipped.
	 */
	private Cache<Serializable, Object> cache;

	@Override
	protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
		return false;
	}

	@Override
	protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
		Subject subject = getSubject(request, response);
		// Anonymous subjects have no sessions to limit and pass straight through.
		if (!subject.isAuthenticated() && !subject.isRemembered()) {
			return true;
		}
		Session session = subject.getSession();
		if (session.getAttribute(KICKOUT_ATTRIBUTE) == null) {
			kickout((Principal) subject.getPrincipal());
		}
		// Checked again, since kickout may have just marked this very session, e.g. when it is the
		// earliest and kickoutAfter is false.
		if (session.getAttribute(KICKOUT_ATTRIBUTE) != null) {
			subject.logout();
			// Saved so the request can be resumed after the next login.
			saveRequest(request);
			WebUtils.issueRedirect(request, response, kickoutUrl);
			// false stops the filter chain after the redirect.
			return false;
		}
		return true;
	}

	/**
	 * Marks the user's sessions beyond maxSession, in the order they started.
	 */
	private void kickout(Principal principal) {
		List<Session> cached = new ArrayList<Session>();
		for (Object value : cache.values()) {
			if (value instanceof Session) {
				cached.add((Session) value);
			}
		}
		List<Session> sessions = new ArrayList<Session>(SessionRepositorySupport.filter(cached, false, principal, null));
		// Sessions already marked are dropped so they do not count against the limit.
		sessions.removeIf(session -> session.getAttribute(KICKOUT_ATTRIBUTE) != null);
		// Oldest first, so index 0 is the earliest session and the last index the latest.
		sessions.sort(Comparator.comparing(Session::getStartTimestamp));
		while (sessions.size() > maxSession) {
			// Worked: maxSession 1 with sessions started at t1 < t2 < t3 marks t1 and t2 by
			// default and keeps t3; with kickoutAfter it marks t3, then t2, and keeps t1, so the
			// session making this request can be the one marked.
			Session kicked = kickoutAfter ? sessions.remove(sessions.size() - 1) : sessions.remove(0);
			try {
				// The mark is set on the session fetched from the SessionManager by id rather than
				// on the cached copy.
				sessionManager.getSession(new DefaultSessionKey(kicked.getId())).setAttribute(KICKOUT_ATTRIBUTE, true);
			} catch (SessionException e) {
				// the session has already ended
			}
		}
	}

	public void setKickoutUrl(String kickoutUrl) {
		this.kickoutUrl = kickoutUrl;
	}

	public void setKickoutAfter(boolean kickoutAfter) {
		this.kickoutAfter = kickoutAfter;
	}

	public void setMaxSession(int maxSession) {
		this.maxSession = maxSession;
	}

	public void setSessionManager(SessionManager sessionManager) {
		this.sessionManager = sessionManager;
	}

	/**
	 * Takes two arguments, so it is not a plain bean property setter; it must be given the name of
	 * the cache that holds the active sessions.
	 */
	public void setCacheManager(CacheManager cacheManager, String cacheName) {
		this.cache = cacheManager.getCache(cacheName);
	}
}
