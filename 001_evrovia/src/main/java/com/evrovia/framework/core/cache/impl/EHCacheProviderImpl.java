/*
 * Stores, reads, lists and removes objects by String key in the Ehcache caches held by the
 * injected CacheManager. Each public method first resolves its cache through getCache. When
 * isNotBlank rejects the given cache name, the call goes to the cache named by
 * CacehContant.CACEH_NAME_DEFAULT. Callers must pass the same cache name and key to put, get and
 * remove to reach the same entry.
 */
package com.evrovia.framework.core.cache.impl;

import com.evrovia.framework.core.cache.CacehContant;
import com.evrovia.framework.core.cache.CacheProvider;
import com.evrovia.framework.util.StringUtils;

import java.util.List;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 基于ehcache实现了{@link CacheProvider}角色
 * 
 */
@Service
public class EHCacheProviderImpl implements CacheProvider {

	/**
	 * EHCache管理器
	 */
	@Autowired
	private CacheManager cacheManager;

	/**
	 * 获得用于缓存数据、配置策略的单例的 {@link Cache} 接口实现者
	 * 
	 * @param cacheName
	 *            缓存配置名称
	 * @return 如果cacheName为空则使用默认的配置策略
	 */
	private Cache getCache(String cacheName) {
		// 判断是否指定缓存策略，若没有则使用默认的
		if (StringUtils.isNotBlank(cacheName)) {
			return cacheManager.getCache(cacheName);
		} else {
			return cacheManager.getCache(CacehContant.CACEH_NAME_DEFAULT);
		}
	}

	@Override
	public void put(String cacheName, String key, Object object) {
		// The value is wrapped in an Element keyed by the given String, so a later put with an
		// equal key in the same cache replaces this entry.
		Element element = new Element(key, object);
		getCache(cacheName).put(element);
	}

	@Override
	public Object get(String cacheName, String key) {
		// 通过key获取对象，未有就返回空
		Element element = getCache(cacheName).get(key);
		return element == null ? null : element.getObjectValue();
	}

	@Override
	public List<String> getAllKeys(String cacheName) {
		// The unchecked cast assumes every key in the cache is a String, which holds for entries
		// written through put here.
		@SuppressWarnings("unchecked")
		List<String> result = getCache(cacheName).getKeys();
		return result;
	}

	@Override
	public void remove(String cacheName, String key) {
		getCache(cacheName).remove(key);
	}

	public void setCacheManager(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}
}
