/*
 * Caches method results as AOP around-advice. Each call builds a key from the configured prefix,
 * the declaring class, the method name and the argument strings, and returns the cached value when
 * one is present. On a miss it runs the method and stores the result. Exceptions from the method
 * are logged and rethrown wrapped in FrameworkException, and nothing is cached for that call.
 */
package com.evrovia.framework.core.cache;

import com.evrovia.framework.core.cache.stat.CacheStatistics;
import com.evrovia.framework.core.exception.FrameworkException;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CacheInterceptor implements MethodInterceptor {
	// 参数为null时在缓存key中使用的占位符
	private static final String NULL_SYMBOL = "*";

	private CacheProvider methodResultCache;

	private String cacheKey;

	private CacheStatistics cacheStatistics;

	private boolean stats;

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public void setMethodResultCache(CacheProvider methodResultCache) {
		this.methodResultCache = methodResultCache;
	}

	public void setCacheStatistics(CacheStatistics cacheStatistics) {
		this.cacheStatistics = cacheStatistics;
		// The enabled flag is read once here, so statistics stay off unless this setter runs, and
		// later changes to the statistics object are not seen.
		stats = cacheStatistics.isStatisticsEnabled();
	}

	private static final Logger logger = LoggerFactory.getLogger(CacheInterceptor.class);

	@Override
	public Object invoke(MethodInvocation invocation) {

		// 记录开始时间
		long startTime = 0;
		if (stats) {
			startTime = System.currentTimeMillis();
		}

		String cacheKey = getKey(invocation);

		Object target = invocation.getThis();
		Object result = methodResultCache.get(null, cacheKey);
		// A null result counts as a miss, so a method that returns null runs again on every call.
		if (result == null) {
			if (stats) {
				// 记录cache未命中次数
				cacheStatistics.cacheMiss(target);
			}

			try {
				result = invocation.proceed();

				// 记录查询的耗时时间
				if (stats) {
					// Timing starts before key building and the cache lookup, so the recorded time
					// includes both.
					cacheStatistics.queryExecuted(target, (System.currentTimeMillis() - startTime));
				}

			} catch (Throwable e) {
				logger.error(e.getMessage());
				throw new FrameworkException(e);
			}

			methodResultCache.put(null, cacheKey, result);

			if (stats) {
				// 记录cache插入次数
				cacheStatistics.cachePut(target);
			}
		} else {
			if (stats) {
				// 记录cache命中次数
				cacheStatistics.cacheHit(target);
			}
		}

		// The caller receives the value found in the cache, or the one the method just returned.
		return result;
	}

	/**
	 * 用方法当前参数复杂条件来表达当前的缓存key
	 * 
	 * @param methodInvocation
	 */
	private String getKey(MethodInvocation methodInvocation) {
		// Example: prefix "svc", method find of com.x.Foo and arguments (5, null) give
		// "svc.com.x.Foo.find.5.*"; a null argument and the string "*" produce the same key.
		Object[] arguments = methodInvocation.getArguments();

		String key = cacheKey + "." + methodInvocation.getMethod().getDeclaringClass().getName();
		key = key + "." + methodInvocation.getMethod().getName();
		if (arguments != null) {
			for (int i = 0; i < arguments.length; i++) {
				if (arguments[i] != null) {
					key = key + "." + arguments[i].toString();
				} else {
					key = key + "." + NULL_SYMBOL;
				}
			}
		}
		return key;
	}

}
