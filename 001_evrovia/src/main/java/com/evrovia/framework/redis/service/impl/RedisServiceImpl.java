/*
 * Wraps Redis commands over a sharded Jedis pool. Each public method borrows a connection through
 * execute, runs its commands and hands the connection back when done. String methods pass keys and
 * values through unchanged. Object methods convert keys with RedisConnector.getBytesKey and values
 * with RedisConnector.toBytes and toObject, so a value written by one family is read back by the
 * same family. Whole-collection setters delete the key, then write, then apply expiry, which
 * replaces the old content instead of adding to it.
 */
package com.evrovia.framework.redis.service.impl;

import com.evrovia.framework.redis.connector.RedisConnector;
import com.evrovia.framework.redis.service.RedisService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.ShardedJedis;
import redis.clients.jedis.ShardedJedisPool;
import redis.clients.jedis.exceptions.JedisException;

/**
 * Redis服务，连接取自shardedJedisPool. Object values are stored serialized under byte keys (see
 * RedisConnector), String values as they are; cacheSeconds 0 means no expiry.
 */
@Service("redisService")
public class RedisServiceImpl implements RedisService {

	/**
	 * Because the dependency is optional, this stays null when no pool bean exists.
	 */
	@Autowired(required = false)
	private ShardedJedisPool shardedJedisPool;

	/**
	 * try-with-resources closes the ShardedJedis after the command, even when it throws, which
	 * returns it to the pool.
	 */
	private <T> T execute(Function<ShardedJedis, T> command) {
		try (ShardedJedis jedis = shardedJedisPool.getResource()) {
			return command.apply(jedis);
		}
	}

	/**
	 * A cacheSeconds of 0 leaves the key without a TTL. Any other value is passed to EXPIRE
	 * unchanged.
	 */
	private static void expire(ShardedJedis jedis, String key, int cacheSeconds) {
		if (cacheSeconds != 0) {
			jedis.expire(key, cacheSeconds);
		}
	}

	/**
	 * Byte-key twin of the above, used by the Object methods.
	 */
	private static void expire(ShardedJedis jedis, byte[] key, int cacheSeconds) {
		if (cacheSeconds != 0) {
			jedis.expire(key, cacheSeconds);
		}
	}

	/**
	 * Every Object method builds its key here, so writes and reads of one logical key address the
	 * same bytes.
	 */
	private static byte[] key(String key) {
		return RedisConnector.getBytesKey(key);
	}

	/**
	 * Converts each element in place, so positions, and thus list order for rpush, are kept.
	 */
	private static byte[][] values(Object... values) {
		byte[][] result = new byte[values.length][];
		for (int i = 0; i < values.length; i++) {
			result[i] = RedisConnector.toBytes(values[i]);
		}
		return result;
	}

	/**
	 * LinkedHashMap keeps the caller's entry order. Field names get the same key conversion that
	 * mapObjectRemove and mapObjectExists apply.
	 */
	private static Map<byte[], byte[]> values(Map<String, Object> value) {
		Map<byte[], byte[]> result = new LinkedHashMap<byte[], byte[]>();
		for (Map.Entry<String, Object> entry : value.entrySet()) {
			result.put(key(entry.getKey()), RedisConnector.toBytes(entry.getValue()));
		}
		return result;
	}

	@Override
	public String get(String key) {
		return execute(jedis -> jedis.get(key));
	}

	@Override
	public Object getObject(String key) {
		// Reads the byte form and deserializes it. A missing key passes null to toObject.
		return execute(jedis -> RedisConnector.toObject(jedis.get(key(key))));
	}

	@Override
	public String set(String key, String value, int cacheSeconds) {
		// SET and EXPIRE are two separate commands on one connection, and the reply of SET is
		// returned.
		return execute(jedis -> {
			String result = jedis.set(key, value);
			expire(jedis, key, cacheSeconds);
			return result;
		});
	}

	@Override
	public String setObject(String key, Object value, int cacheSeconds) {
		return execute(jedis -> {
			String result = jedis.set(key(key), RedisConnector.toBytes(value));
			expire(jedis, key(key), cacheSeconds);
			return result;
		});
	}

	@Override
	public List<String> getList(String key) {
		// The range 0 to -1 reads the whole list.
		return execute(jedis -> jedis.lrange(key, 0, -1));
	}

	@Override
	public List<Object> getObjectList(String key) {
		return execute(jedis -> {
			List<Object> result = new ArrayList<Object>();
			for (byte[] bytes : jedis.lrange(key(key), 0, -1)) {
				result.add(RedisConnector.toObject(bytes));
			}
			return result;
		});
	}

	@Override
	public Long setList(String key, List<String> value, int cacheSeconds) {
		return execute(jedis -> {
			// Deleting first makes rpush build a fresh list. Its reply, the new length, then
			// equals value.size().
			jedis.del(key);
			Long result = jedis.rpush(key, value.toArray(new String[value.size()]));
			expire(jedis, key, cacheSeconds);
			return result;
		});
	}

	@Override
	public Long setObjectList(String key, List<Object> value, int cacheSeconds) {
		return execute(jedis -> {
			jedis.del(key(key));
			// Same delete-then-push order as setList, with each element serialized.
			Long result = jedis.rpush(key(key), values(value.toArray()));
			expire(jedis, key(key), cacheSeconds);
			return result;
		});
	}

	@Override
	public Long listAdd(String key, String... value) {
		// Appends to the end and leaves any expiry as it was.
		return execute(jedis -> jedis.rpush(key, value));
	}

	@Override
	public Long listObjectAdd(String key, Object... value) {
		return execute(jedis -> jedis.rpush(key(key), values(value)));
	}

	@Override
	public Set<String> getSet(String key) {
		return execute(jedis -> jedis.smembers(key));
	}

	@Override
	public Set<Object> getObjectSet(String key) {
		return execute(jedis -> {
			// Deserialized members are gathered in a HashSet, so objects equal by equals collapse
			// into one.
			Set<Object> result = new HashSet<Object>();
			for (byte[] bytes : jedis.smembers(key(key))) {
				result.add(RedisConnector.toObject(bytes));
			}
			return result;
		});
	}

	@Override
	public Long setSet(String key, Set<String> value, int cacheSeconds) {
		return execute(jedis -> {
			jedis.del(key);
			// After the delete, sadd's reply is the number of members stored.
			Long result = jedis.sadd(key, value.toArray(new String[value.size()]));
			expire(jedis, key, cacheSeconds);
			return result;
		});
	}

	@Override
	public Long setObjectSet(String key, Set<Object> value, int cacheSeconds) {
		return execute(jedis -> {
			jedis.del(key(key));
			Long result = jedis.sadd(key(key), values(value.toArray()));
			expire(jedis, key(key), cacheSeconds);
			return result;
		});
	}

	@Override
	public Long setSetAdd(String key, String... value) {
		return execute(jedis -> jedis.sadd(key, value));
	}

	@Override
	public Long setSetObjectAdd(String key, Object... value) {
		return execute(jedis -> jedis.sadd(key(key), values(value)));
	}

	@Override
	public Map<String, String> getMap(String key) {
		return execute(jedis -> jedis.hgetAll(key));
	}

	@Override
	public Map<String, Object> getObjectMap(String key) {
		return execute(jedis -> {
			Map<String, Object> result = new HashMap<String, Object>();
			for (Map.Entry<byte[], byte[]> entry : jedis.hgetAll(key(key)).entrySet()) {
				// Field names are decoded back into text as UTF-8.
				result.put(new String(entry.getKey(), StandardCharsets.UTF_8),
						RedisConnector.toObject(entry.getValue()));
			}
			return result;
		});
	}

	@Override
	public String setMap(String key, Map<String, String> value, int cacheSeconds) {
		return execute(jedis -> {
			jedis.del(key);
			// The hash is deleted first, so fields missing from value do not survive.
			String result = jedis.hmset(key, value);
			expire(jedis, key, cacheSeconds);
			return result;
		});
	}

	@Override
	public String setObjectMap(String key, Map<String, Object> value, int cacheSeconds) {
		return execute(jedis -> {
			jedis.del(key(key));
			String result = jedis.hmset(key(key), values(value));
			expire(jedis, key(key), cacheSeconds);
			return result;
		});
	}

	@Override
	public String mapPut(String key, Map<String, String> value) {
		// Merges fields into the existing hash without deleting it or touching expiry.
		return execute(jedis -> jedis.hmset(key, value));
	}

	@Override
	public String mapObjectPut(String key, Map<String, Object> value) {
		return execute(jedis -> jedis.hmset(key(key), values(value)));
	}

	@Override
	public Long mapRemove(String key, String mapKey) {
		return execute(jedis -> jedis.hdel(key, mapKey));
	}

	@Override
	public Long mapObjectRemove(String key, String mapKey) {
		// Both key and field go through the key conversion, matching how setObjectMap stored the
		// fields.
		return execute(jedis -> jedis.hdel(key(key), key(mapKey)));
	}

	@Override
	public Boolean mapExists(String key, String mapKey) {
		return execute(jedis -> jedis.hexists(key, mapKey));
	}

	@Override
	public Boolean mapObjectExists(String key, String mapKey) {
		return execute(jedis -> jedis.hexists(key(key), key(mapKey)));
	}

	@Override
	public Long del(String key) {
		return execute(jedis -> jedis.del(key));
	}

	@Override
	public Long delObject(String key) {
		return execute(jedis -> jedis.del(key(key)));
	}

	@Override
	public Boolean exists(String key) {
		return execute(jedis -> jedis.exists(key));
	}

	@Override
	public Boolean existsObject(String key) {
		return execute(jedis -> jedis.exists(key(key)));
	}

	@Override
	public Object getResource() throws JedisException {
		// Hands out a pooled connection outside execute. The caller must later pass it to close to
		// return it.
		return shardedJedisPool.getResource();
	}

	/**
	 * Casts back to ShardedJedis and closes it, returning it to the pool. Any other type throws
	 * ClassCastException.
	 */
	@Override
	public void close(Object jedis) {
		((ShardedJedis) jedis).close();
	}
}
