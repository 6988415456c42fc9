/*
 * Evicts cached method results after an advised method returns normally; nothing is evicted when
 * the method throws. Each flushModel key is a regex tested against the method name. On a match,
 * its comma-separated value is split, each part is prefixed with cacheKey and a dot, and every
 * cached key that fully matches one of those regexes is removed.
 */
package com.evrovia.framework.core.cache;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.springframework.aop.AfterReturningAdvice;

/**
 * 方法执行后按flushModel配置清除匹配的缓存项
 */
public class FlushingInterceptor implements AfterReturningAdvice {

	private CacheProvider methodResultCache;

	private String cacheKey;

	private Properties flushModel;

	public void setMethodResultCache(CacheProvider methodResultCache) {
		this.methodResultCache = methodResultCache;
	}

	public void setFlushModel(Properties flushModel) {
		this.flushModel = flushModel;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	@Override
	public void afterReturning(Object returnValueObject, Method method, Object[] args, Object target) throws Throwable {
		// 遍历用正则表达式写的配置项,得到缓存key集合
		String[] propertiesKeys = getPropertiesKeys();
		// The key list is fetched once and reused for every flushModel entry that matches.
		List<String> cacheKeys = methodResultCache.getAllKeys(null);
		for (int i = 0; i < propertiesKeys.length; i++) {
			// 找到匹配此方法名的properties文件中的配置项
			if (method.getName().matches(propertiesKeys[i])) {
				// 得到配置文件中逗号分隔的方法符号,对应缓存key集合中的一些
				String[] activeMethods = getActiveMethods(propertiesKeys[i]);
				for (int ck = 0; ck < cacheKeys.size(); ck++) {
					for (int am = 0; am < activeMethods.length; am++) {
						if (cacheKeys.get(ck).matches(activeMethods[am])) {
							methodResultCache.remove(null, cacheKeys.get(ck));
						}
					}
				}
			}
		}
	}

	/**
	 * 返回flushModel中配置的所有方法名正则
	 */
	public String[] getPropertiesKeys() {
		Set<Object> keys = flushModel.keySet();

		return keys.toArray(new String[keys.size()]);
	}

	public String[] getActiveMethods(String propertiesKey) {
		String[] methods = flushModel.getProperty(propertiesKey).split(",");
		for (int i = 0; i < methods.length; i++) {
			// Example: cacheKey "svc" and the value "com.x.Foo.find.*" give
			// "svc.com.x.Foo.find.*", which matches the key "svc.com.x.Foo.find.5.*"; since the
			// result is a regex, each dot also matches any character.
			methods[i] = cacheKey + "." + methods[i];
		}

		return methods;
	}
}
