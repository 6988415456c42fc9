package com.evrovia.framework.shiro.session;

import org.apache.shiro.session.mgt.SessionValidationScheduler;
import org.apache.shiro.web.session.mgt.DefaultWebSessionManager;

/**
 * Web会话管理：会话编号写入Cookie，会话由SessionRepository保存
 */
public class SessionManager extends DefaultWebSessionManager {

	/**
	 * A scheduler handed in after start-up replaces the one this manager started by itself, which
	 * is stopped.
	 */
	@Override
	public void setSessionValidationScheduler(SessionValidationScheduler sessionValidationScheduler) {
		SessionValidationScheduler current = getSessionValidationScheduler();
		if (current != null && current != sessionValidationScheduler) {
			current.disableSessionValidation();
		}
		super.setSessionValidationScheduler(sessionValidationScheduler);
	}
}
