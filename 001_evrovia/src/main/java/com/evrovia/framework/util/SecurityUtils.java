/*
 * Static shortcuts to the current Shiro subject's principal and session, for code that has no
 * subject at hand.
 */
package com.evrovia.framework.util;

import com.evrovia.framework.shiro.SystemAuthorizingRealm.Principal;

import org.apache.shiro.session.Session;

/**
 * 当前登录用户及其会话
 */
public class SecurityUtils {

	/**
	 * 当前登录用户，未登录时返回null
	 */
	public static Principal getPrincipal() {
		return (Principal) org.apache.shiro.SecurityUtils.getSubject().getPrincipal();
	}

	public static Session getSession() {
		// Shiro's getSession() creates a session when the subject has none.
		return org.apache.shiro.SecurityUtils.getSubject().getSession();
	}
}
