/*
 * Holds one component's cache counters and its execution-time statistics: count, running average,
 * minimum and maximum. The three cache counters are public fields that CacheStatisticsImpl
 * increments directly, while the timing fields change only through executed. The class does no
 * locking of its own; CacheStatisticsImpl calls into it while holding its own monitor.
 */
package com.evrovia.framework.core.cache.stat;

import java.io.Serializable;

/**
 * Statistics for cache
 * 
 * @see CacheStatisticsImpl
 * 
 */
public class ComponentStatistics implements Serializable {

    private static final long serialVersionUID = -4176486544859514026L;

    /**
     * Number of cache hits for the component
     * 
     */
    public long cacheHitCount;

    /**
     * Number of cache misses for the component
     * 
     */
    public long cacheMissCount;

    /**
     * Number of cache puts for the component
     * 
     */
    public long cachePutCount;

    private long executionCount = 0;
    private long executionAvgTime = 0;
    private long executionMaxTime = 0;
    /**
     * Starts at Long.MAX_VALUE so the first executed call with any smaller time replaces it; until
     * then getExecutionMinTime returns that value, and the maximum stays 0.
     */
    private long executionMinTime = Long.MAX_VALUE;

    /**
     * queries executed to the DB
     */
    public long getExecutionCount() {
        return executionCount;
    }

    public long getCacheHitCount() {
        return cacheHitCount;
    }

    public long getCachePutCount() {
        return cachePutCount;
    }

    public long getCacheMissCount() {
        return cacheMissCount;
    }

    public long getExecutionAvgTime() {
        return executionAvgTime;
    }

    public long getExecutionMaxTime() {
        return executionMaxTime;
    }

    public long getExecutionMinTime() {
        return executionMinTime;
    }

    /**
     * @param time
     *            execution time
     */
    public void executed(long time) {
        if (time < executionMinTime) {
            executionMinTime = time;
        }
        if (time > executionMaxTime) {
            executionMaxTime = time;
        }
        // Uses the old count, before the increment below: times 8 then 5 give averages (0*0+8)/1 =
        // 8 and then (8*1+5)/2 = 6, with the half lost to long division.
        executionAvgTime = ((executionAvgTime * executionCount) + time) / (executionCount + 1);
        executionCount++;
    }

    @Override
    public String toString() {
        return new StringBuffer().append("ComponentStatistics")
                .append("[cacheHitCount=")
                .append(cacheHitCount)
                .append(",cacheMissCount=")
                .append(cacheMissCount)
                .append(",cachePutCount=")
                .append(cachePutCount)
                .append(",executionCount=")
                .append(executionCount)
                .append(",executionAvgTime=")
                .append(executionAvgTime)
                .append(",executionMaxTime=")
                .append(executionMaxTime)
                .append(",executionMinTime=")
                .append(executionMinTime)
                .append(']')
                .toString();
    }
}
