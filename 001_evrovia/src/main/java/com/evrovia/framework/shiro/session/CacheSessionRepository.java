/*
 * Keeps Shiro sessions in EnterpriseCacheSessionDAO's cache and adds the filtered active-session
 * queries of SessionRepository. The four setters only fill the shared SessionRepositorySupport,
 * and its isUpdateSkipped decides whether update writes anything.
 */
package com.evrovia.framework.shiro.session;

import java.util.Collection;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.eis.EnterpriseCacheSessionDAO;

/**
 * 会话保存在Shiro缓存（smart.active.session.cache.name）中
 */
public class CacheSessionRepository extends EnterpriseCacheSessionDAO implements SessionRepository {

	private final SessionRepositorySupport support = new SessionRepositorySupport();

	@Override
	public void update(Session session) {
		// When the update is skipped, changes made while serving a matching view or static-file
		// request are not written back. Create and delete are inherited and are not affected.
		if (!support.isUpdateSkipped()) {
			super.update(session);
		}
	}

	@Override
	public Collection<Session> getActiveSessions(boolean includeLeave) {
		return getActiveSessions(includeLeave, null, null);
	}

	@Override
	public Collection<Session> getActiveSessions(boolean includeLeave, Object principal, Session filterSession) {
		return SessionRepositorySupport.filter(getActiveSessions(), includeLeave, principal, filterSession);
	}

	public void setWebViewPrefix(String webViewPrefix) {
		support.webViewPrefix = webViewPrefix;
	}

	public void setWebViewSuffix(String webViewSuffix) {
		support.webViewSuffix = webViewSuffix;
	}

	public void setStaticFiles(String[] staticFiles) {
		support.staticFiles = staticFiles;
	}

	public void setUpdateSessionFlag(String updateSessionFlag) {
		support.updateSessionFlag = updateSessionFlag;
	}
}
