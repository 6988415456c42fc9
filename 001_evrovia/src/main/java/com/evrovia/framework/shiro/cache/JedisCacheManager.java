/*
 * Backs Shiro's CacheManager with Redis. JedisCache keeps only the encoded cache name; each
 * operation borrows a ShardedJedis from RedisConnector through execute, runs one hash command and
 * returns the connection. No entries are held in memory, so two caches obtained under one name see
 * the same data.
 */
package com.evrovia.framework.shiro.cache;

import com.evrovia.framework.redis.connector.RedisConnector;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.lang3.SerializationException;
import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheException;
import org.apache.shiro.cache.CacheManager;
import org.springframework.stereotype.Component;

import redis.clients.jedis.ShardedJedis;

/**
 * Shiro缓存保存在Redis中：each cache is a hash named after it. Keys are stored as RedisConnector
 * turns them into bytes (a String as its text, any other key serialized), values serialized.
 */
@Component
public class JedisCacheManager implements CacheManager {

	@Override
	public <K, V> Cache<K, V> getCache(String name) throws CacheException {
		// A new view on every call; nothing is kept or registered here.
		return new JedisCache<K, V>(name);
	}

	static class JedisCache<K, V> implements Cache<K, V> {

		private final byte[] name;

		JedisCache(String name) {
			this.name = RedisConnector.getBytesKey(name);
		}

		private static <T> T execute(Function<ShardedJedis, T> command) {
			ShardedJedis jedis = (ShardedJedis) RedisConnector.getResource();
			try {
				return command.apply(jedis);
			} finally {
				// finally returns the connection to RedisConnector even when the command throws.
				RedisConnector.close(jedis);
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public V get(K key) {
			return (V) RedisConnector.toObject(execute(jedis -> jedis.hget(name, RedisConnector.getBytesKey(key))));
		}

		@Override
		public V put(K key, V value) {
			// put and remove read the previous value first, which costs a separate Redis call
			// before the write.
			V previous = get(key);
			execute(jedis -> jedis.hset(name, RedisConnector.getBytesKey(key), RedisConnector.toBytes(value)));
			return previous;
		}

		@Override
		public V remove(K key) {
			V previous = get(key);
			execute(jedis -> jedis.hdel(name, RedisConnector.getBytesKey(key)));
			return previous;
		}

		@Override
		public void clear() {
			// Deleting the hash drops every entry of this cache at once.
			execute(jedis -> jedis.del(name));
		}

		@Override
		public int size() {
			// hlen gives a long; intValue narrows it to int.
			return execute(jedis -> jedis.hlen(name)).intValue();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Set<K> keys() {
			Set<K> keys = new HashSet<K>();
			for (byte[] key : execute(jedis -> jedis.hkeys(name))) {
				try {
					keys.add((K) RedisConnector.toObject(key));
				} catch (SerializationException e) {
					// A key that fails to deserialize is read back as UTF-8 text, matching how
					// String keys were stored.
					keys.add((K) new String(key, StandardCharsets.UTF_8));
				}
			}
			return keys;
		}

		@SuppressWarnings("unchecked")
		@Override
		public Collection<V> values() {
			List<V> values = new ArrayList<V>();
			for (byte[] value : execute(jedis -> jedis.hvals(name))) {
				values.add((V) RedisConnector.toObject(value));
			}
			return values;
		}
	}
}
