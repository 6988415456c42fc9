package com.evrovia.framework.shiro.session;

import java.util.Collection;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.eis.SessionDAO;

/**
 * 用户session数据库
 */
public interface SessionRepository extends SessionDAO{
	/**
	 * 查询所有用户登录session
	 * @param includeLeave
	 * @return
	 */
	public Collection<Session> getActiveSessions(boolean includeLeave);
	
	/**
	 * 查询用户登录session
	 * @param includeLeave
	 * @return
	 */
	public Collection<Session> getActiveSessions(boolean includeLeave, Object principal, Session filterSession);
}
