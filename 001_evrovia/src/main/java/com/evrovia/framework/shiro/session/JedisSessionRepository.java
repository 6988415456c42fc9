/*
 * Stores Shiro sessions in one Redis hash keyed by session id. Writes go straight through
 * RedisConnector, while reads and the active-session list go through the cache that
 * JedisCacheManager returns for the same key. AbstractSessionDAO calls doCreate and doReadSession.
 * Update and delete are called directly, and update checks the shared SessionRepositorySupport
 * before writing.
 */
package com.evrovia.framework.shiro.session;

import com.evrovia.framework.core.cache.CacehContant;
import com.evrovia.framework.redis.connector.RedisConnector;
import com.evrovia.framework.shiro.cache.JedisCacheManager;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

import org.apache.shiro.cache.Cache;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.UnknownSessionException;
import org.apache.shiro.session.mgt.eis.AbstractSessionDAO;

/**
 * 会话保存在Redis中：the hash shiro-activeSessionCache holds each session under its id, which is
 * also where JedisCacheManager's cache of that name reads them.
 */
public class JedisSessionRepository extends AbstractSessionDAO implements SessionRepository {

	private static final String SESSIONS_KEY = CacehContant.CACEH_NAME_SHIRO;

	private final SessionRepositorySupport support = new SessionRepositorySupport();

	private final Cache<String, Session> sessions = new JedisCacheManager().getCache(SESSIONS_KEY);

	private void store(Session session) {
		// The hash field is the string form of the id, the same key that doReadSession and delete
		// use.
		RedisConnector.mapObjectPut(SESSIONS_KEY, Collections.<String, Object> singletonMap(session.getId().toString(), session));
	}

	@Override
	protected Serializable doCreate(Session session) {
		Serializable sessionId = generateSessionId(session);
		// The id must be assigned before store is called, because store takes the field name from
		// session.getId().
		assignSessionId(session, sessionId);
		store(session);
		return sessionId;
	}

	@Override
	protected Session doReadSession(Serializable sessionId) {
		return sessions.get(sessionId.toString());
	}

	@Override
	public void update(Session session) throws UnknownSessionException {
		if (!support.isUpdateSkipped()) {
			store(session);
		}
	}

	@Override
	public void delete(Session session) {
		RedisConnector.mapObjectRemove(SESSIONS_KEY, session.getId().toString());
	}

	@Override
	public Collection<Session> getActiveSessions() {
		// Returns every session in the hash, whether logged in or not. The filtered overloads
		// narrow this list.
		return sessions.values();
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
