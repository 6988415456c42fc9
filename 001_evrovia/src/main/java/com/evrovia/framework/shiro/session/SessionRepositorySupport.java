/*
 * Holds the settings and filtering shared by both session repositories. Each repository keeps its
 * own instance, fills the package-private fields through its setters and calls isUpdateSkipped
 * before writing a session. The static filter narrows a repository's full session list by login
 * state, by user and by one excluded session.
 */
package com.evrovia.framework.shiro.session;

import com.evrovia.framework.shiro.SystemAuthorizingRealm.Principal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.session.Session;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.subject.support.DefaultSubjectContext;
import org.apache.shiro.util.ThreadContext;
import org.apache.shiro.web.subject.WebSubject;
import org.springframework.util.AntPathMatcher;

/**
 * 会话库的共用部分. A request for a static file (one of the staticFiles patterns) or for a view
 * (webViewPrefix...webViewSuffix) rewrites the stored session only when the update flag is
 * "true".
 */
public class SessionRepositorySupport {

	private static final AntPathMatcher MATCHER = new AntPathMatcher();

	String webViewPrefix;

	String webViewSuffix;

	String[] staticFiles;

	String updateSessionFlag;

	boolean isUpdateSkipped() {
		// Any value that Boolean.parseBoolean reads as true, with case ignored, turns skipping off
		// for every request. Null or any other text leaves the path checks on.
		if (Boolean.parseBoolean(updateSessionFlag)) {
			return false;
		}
		Subject subject = ThreadContext.getSubject();
		ServletRequest request = subject instanceof WebSubject ? ((WebSubject) subject).getServletRequest() : null;
		// When no web subject is bound to the thread, as in work done outside a request, the
		// session is always written.
		if (!(request instanceof HttpServletRequest)) {
			return false;
		}
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		String path = httpRequest.getRequestURI().substring(httpRequest.getContextPath().length());
		if (webViewPrefix != null && webViewSuffix != null && path.startsWith(webViewPrefix)
				&& path.endsWith(webViewSuffix)) {
			return true;
		}
		if (staticFiles != null) {
			for (String pattern : staticFiles) {
				if (MATCHER.match(pattern.trim(), path)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 会话的登录用户，未登录时为null
	 */
	private static Object getPrincipal(Session session) {
		PrincipalCollection principals = (PrincipalCollection) session
				.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY);
		return principals == null ? null : principals.getPrimaryPrincipal();
	}

	private static boolean isSameUser(Object principal, Object other) {
		if (principal instanceof Principal && other instanceof Principal) {
			return ((Principal) principal).getLoginName().equals(((Principal) other).getLoginName());
		}
		// This line is reached only with a non-null principal, because filter tests for a null
		// principal first. Values that are not Principal fall back to equals.
		return principal.equals(other);
	}

	/**
	 * Without includeLeave only sessions with a logged-in user are kept; with a principal only
	 * that user's; filterSession is left out.
	 */
	public static Collection<Session> filter(Collection<Session> sessions, boolean includeLeave, Object principal,
			Session filterSession) {
		List<Session> result = new ArrayList<Session>();
		for (Session session : sessions) {
			Object owner = getPrincipal(session);
			// Example: with includeLeave false, a principal given and filterSession set to the
			// caller's own session, the result is that user's other logged-in sessions. A guest
			// session has no owner, so it fails both of the first two tests.
			if ((includeLeave || owner != null) && (principal == null || owner != null && isSameUser(principal, owner))
					&& (filterSession == null || !filterSession.getId().equals(session.getId()))) {
				result.add(session);
			}
		}
		return result;
	}
}
