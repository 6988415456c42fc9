/*
 * Abstracts a key-value store split into named regions, with put, get, removal and listing of a
 * region's keys.
 */
package com.evrovia.framework.core.cache;

import java.util.List;

public interface CacheProvider {
    public void put(String regionName, String key, Object object);

    public Object get(String regionName, String key);

    public List<String> getAllKeys(String regionName);

    public void remove(String regionName, String key);

}
