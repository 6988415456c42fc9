/*
 * Holds the names of the system cache, the default cache and Shiro's active-session cache.
 */
package com.evrovia.framework.core.cache;

public class CacehContant {

	public static final String CACEH_NAME_SYSTEM = "systemCacheDefine";

	public static final String CACEH_NAME_DEFAULT = "defaultCacheDefine";

	// shiro的配置
	public static final String CACEH_NAME_SHIRO = "shiro-activeSessionCache";

}
