/*
 * Mutable holder for per-call business data: values under string keys, plus a user context and an
 * environment that start as default instances and can be replaced. The map is a plain HashMap with
 * no locking.
 */
package com.evrovia.framework.core.business.context.support;

import com.evrovia.framework.core.business.context.BusinessContext;
import com.evrovia.framework.core.business.context.Environment;
import com.evrovia.framework.core.business.context.UserContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务上下文的默认实现: a key-value map plus the default user context and environment.
 */
public class DefaultBusinessContext implements BusinessContext {

	private static final long serialVersionUID = 3271604574018640561L;

	private Map<String, Object> context = new HashMap<String, Object>();

	private UserContext userContext = new DefaultUserContext();

	private Environment environment = new DefaultEnvironment();

	/**
	 * Replaces the whole map. Later get and put calls work on the caller's map itself, so changes
	 * show on both sides.
	 */
	public void setContext(Map<String, Object> context) {
		this.context = context;
	}

	@Override
	public UserContext getUserContext() {
		return userContext;
	}

	@Override
	public Environment getEnvironment() {
		return environment;
	}

	@Override
	public void setUserContext(UserContext userContext) {
		this.userContext = userContext;
	}

	@Override
	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	@Override
	public Object get(String key) {
		// Returns null both for an unknown key and for a key stored with null.
		return context.get(key);
	}

	@Override
	public void put(String key, Object value) {
		context.put(key, value);
	}
}
