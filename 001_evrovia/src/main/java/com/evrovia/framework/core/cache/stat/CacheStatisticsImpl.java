/*
 * Keeps global and per-component cache counters and execution times behind one object monitor.
 * Each recording method is synchronized and bumps a global counter. For a non-null component name
 * it also updates the ComponentStatistics fetched or created through
 * getComponentStatistics(Object), so a null name counts only in the totals. clear zeroes every
 * total and drops all component entries but leaves the enabled flag unchanged.
 */
package com.evrovia.framework.core.cache.stat;

import java.util.HashMap;
import java.util.Map;

/**
 * 维护缓存相关的统计数据
 * 
 */
public class CacheStatisticsImpl implements CacheStatistics {

	private long cacheHitCount;
	private long cacheMissCount;
	private long cachePutCount;
	private long executionAvgTime;

	private final Map<Object, ComponentStatistics> componentStatistics;

	private long executionCount;
	private boolean isStatisticsEnabled;

	public CacheStatisticsImpl() {
		componentStatistics = new HashMap<Object, ComponentStatistics>();
		clear();
	}

	/**
	 * 清空缓存相关的统计数据
	 */
	public synchronized void clear() {
		cacheHitCount = 0L;
		cacheMissCount = 0L;
		cachePutCount = 0L;
		executionCount = 0L;
		executionAvgTime = 0L;

		componentStatistics.clear();
	}

	@Override
	public boolean isStatisticsEnabled() {
		return isStatisticsEnabled;
	}

	@Override
	public void setStatisticsEnabled(boolean enabled) {
		isStatisticsEnabled = enabled;
	}

	@Override
	public long getCacheHitCount() {
		return cacheHitCount;
	}

	@Override
	public long getCacheMissCount() {
		return cacheMissCount;
	}

	@Override
	public long getCachePutCount() {
		return cachePutCount;
	}

	@Override
	public long getExecutionAvgTime() {
		return executionAvgTime;
	}

	@Override
	public long getExecutionCount() {
		return executionCount;
	}

	/**
	 * Creates and stores an empty ComponentStatistics the first time a name is seen, so later
	 * calls with an equal name share one instance. The record methods call this while already
	 * holding this monitor.
	 */
	public synchronized ComponentStatistics getComponentStatistics(Object componentName) {
		ComponentStatistics cs = componentStatistics.get(componentName);

		if (cs == null) {
			cs = new ComponentStatistics();
			componentStatistics.put(componentName, cs);
		}

		return cs;
	}

	@Override
	public synchronized void queryExecuted(Object componentName, long time) {
		// The count goes up before the average so the formula below divides by the new count: an
		// average of 10 over 2 runs plus a run of 14 gives (10*2+14)/3 = 11, truncated by long
		// division.
		executionCount++;

		if (componentName != null) {
			ComponentStatistics cs = getComponentStatistics(componentName);
			cs.executed(time);
		}

		// executionCount has already been incremented for this execution
		executionAvgTime = ((executionAvgTime * (executionCount - 1)) + time) / executionCount;
	}

	@Override
	public synchronized void cacheHit(Object componentName) {
		cacheHitCount++;

		if (componentName != null) {
			ComponentStatistics cs = getComponentStatistics(componentName);
			cs.cacheHitCount++;
		}
	}

	@Override
	public synchronized void cacheMiss(Object componentName) {
		cacheMissCount++;

		if (componentName != null) {
			ComponentStatistics cs = getComponentStatistics(componentName);
			cs.cacheMissCount++;
		}
	}

	@Override
	public synchronized void cachePut(Object componentName) {
		cachePutCount++;

		if (componentName != null) {
			ComponentStatistics cs = getComponentStatistics(componentName);
			cs.cachePutCount++;
		}
	}

	@Override
	public Map<Object, ComponentStatistics> getComponentStatistics() {
		// Returns the internal map itself, not a copy, so it shows later updates and becomes empty
		// after clear.
		return componentStatistics;
	}

}
