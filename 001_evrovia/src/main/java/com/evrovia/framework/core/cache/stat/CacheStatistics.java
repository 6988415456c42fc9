/*
 * Declares how to record cache hits, misses, puts and timed query executions, each tagged with a
 * component name, and how to read the totals, the average execution time and the per-component
 * breakdown.
 */
package com.evrovia.framework.core.cache.stat;

import java.util.Map;

/**
 * 维护缓存相关的统计数据
 * 
 */
public interface CacheStatistics {

	/**
	 * 记录一次缓存命中
	 */
	public void cacheHit(Object componentName);

	/**
	 * 记录一次缓存未命中
	 */
	public void cacheMiss(Object componentName);

	/**
	 * 记录一次缓存写入
	 */
	public void cachePut(Object componentName);

	public void queryExecuted(Object componentName, long time);

	public long getCacheHitCount();

	public long getCacheMissCount();

	public long getCachePutCount();

	public long getExecutionAvgTime();

	public long getExecutionCount();

	public Map<Object, ComponentStatistics> getComponentStatistics();

	public boolean isStatisticsEnabled();

	public void setStatisticsEnabled(boolean enabled);
}
