package com.evrovia.framework.redis.connector;

import com.evrovia.framework.redis.service.RedisService;
import com.evrovia.framework.util.ObjectUtils;
import com.evrovia.framework.util.SpringContextHolder;
import com.evrovia.framework.util.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.exceptions.JedisException;

/**
 * Redis公共访问类
 */
public class RedisConnector  {

	// 字符串操作类

	/**
	 * 获取String缓存。
	 * @param key 键
	 * @return 值
	 */
	public static String get(String key) {
		return getRedisService().get(key);
	}

	/**
	 * 获取Object缓存。
	 * @param key 必须保证手动序列化
	 * @return 值
	 */
	public static Object getObject(String key) {
		return getRedisService().getObject(key);
	}

	/**
	 * 设置String缓存。
	 * @param key 键
	 * @param value 值
	 * @param cacheSeconds 超时时间，0为不超时
	 * @return 是否成功
	 */
	public static String set(String key, String value, int cacheSeconds) {
		return getRedisService().set(key, value, cacheSeconds);
	}

	/**
	 * 设置Object缓存。
	 * @param key 键
	 * @param value 值
	 * @param cacheSeconds 超时时间，0为不超时
	 * @return 是否成功
	 */
	public static String setObject(String key, Object value, int cacheSeconds) {
		return getRedisService().setObject(key, value, cacheSeconds);
	}

	// 列表对象操作类

	/**
	 * 获取String缓存列表。
	 * @param key 键
	 * @return 值
	 */
	public static List<String> getList(String key) {
		return getRedisService().getList(key);
	}

	/**
	 * 获取Object缓存列表。
	 * @param key 键
	 * @return 值
	 */
	public static List<Object> getObjectList(String key) {
		return getRedisService().getObjectList(key);
	}

	/**
	 * 设置String缓存列表。
	 * @param key 键
	 * @param value 值
	 * @param cacheSeconds 超时时间，0为不超时
	 * @return 是否成功
	 */
	public static long setList(String key, List<String> value, int cacheSeconds) {
		// The service returns Long, which is unboxed to long here, so a null result throws
		// NullPointerException instead of reaching the caller. The other long-returning methods
		// below behave the same way.
		return getRedisService().setList(key, value, cacheSeconds);
	}

	/**
	 * 设置Object缓存列表。
	 * @param key 键
	 * @param value 值
	 * @param cacheSeconds 超时时间，0为不超时
	 * @return 是否成功
	 */
	public static long setObjectList(String key, List<Object> value, int cacheSeconds) {
		return getRedisService().setObjectList(key, value, cacheSeconds);
	}

	/**
	 * 向String缓存列表添加元素。
	 * @param key 键
	 * @param value 值
	 * @return 是否成功
	 */
	public static long listAdd(String key, String... value) {
		return getRedisService().listAdd(key, value);
	}

	/**
	 * 向Object缓存列表添加元素。
	 * @param key 键
	 * @param value 值
	 * @return 是否成功
	 */
	public static long listObjectAdd(String key, Object... value) {
		return getRedisService().listObjectAdd(key, value);
	}

	// 集合对象操作类

	/**
	 * 获取String缓存集合。
	 * @param key 键
	 * @return 值
	 */
	public static Set<String> getSet(String key) {
		return getRedisService().getSet(key);
	}

	/**
	 * 获取Object缓存集合。
	 * @param key 键
	 * @return 值
	 */
	public static Set<Object> getObjectSet(String key) {
		return getRedisService().getObjectSet(key);
	}

	/**
	 * 设置String缓存集合。
	 * @param key 键
	 * @param value 值
	 * @param cacheSeconds 超时时间，0为不超时
	 * @return 是否成功
	 */
	public static long setSet(String key, Set<String> value, int cacheSeconds) {
		return getRedisService().setSet(key, value, cacheSeconds);
	}

	/**
	 * 设置Object缓存集合。
	 * @param key 键
	 * @param value 值
	 * @param cacheSeconds 超时时间，0为不超时
	 * @return 是否成功
	 */
	public static long setObjectSet(String key, Set<Object> value, int cacheSeconds) {
		return getRedisService().setObjectSet(key, value, cacheSeconds);
	}

	/**
	 * 向String缓存集合添加元素。
	 * @param key 键
	 * @param value 值
	 * @return 是否成功
	 */
	public static long setSetAdd(String key, String... value) {
		return getRedisService().setSetAdd(key, value);
	}

	/**
	 * 向Object缓存集合添加元素。
	 * @param key 键
	 * @param value 值
	 * @return 是否成功
	 */
	public static long setSetObjectAdd(String key, Object... value) {
		return getRedisService().setSetObjectAdd(key, value);
	}

	// HashMap对象操作类

	/**
	 * 获取String缓存对象。
	 * @param key 键
	 * @return 值
	 */
	public static Map<String, String> getMap(String key) {
		return getRedisService().getMap(key);
	}

	/**
	 * 获取Object缓存对象。
	 * @param key 键
	 * @return 值
	 */
	public static Map<String, Object> getObjectMap(String key) {
		return getRedisService().getObjectMap(key);
	}

	/**
	 * 设置String缓存对象。
	 * @param key 键
	 * @param value 值
	 * @param cacheSeconds 超时时间，0为不超时
	 * @return 是否成功
	 */
	public static String setMap(String key, Map<String, String> value, int cacheSeconds) {
		return getRedisService().setMap(key, value, cacheSeconds);
	}

	/**
	 * 设置Object缓存对象。
	 * @param key 键
	 * @param value 值
	 * @param cacheSeconds 超时时间，0为不超时
	 * @return 是否成功
	 */
	public static String setObjectMap(String key, Map<String, Object> value, int cacheSeconds) {
		return getRedisService().setObjectMap(key, value, cacheSeconds);
	}

	/**
	 * 向String缓存对象添加HashMap。
	 * @param key 键
	 * @param value 值HashMap
	 * @return 是否成功
	 */
	public static String mapPut(String key, Map<String, String> value) {
		return getRedisService().mapPut(key, value);
	}

	/**
	 * 向Object缓存对象添加HashMap。
	 * @param key 键
	 * @param value 值HashMap
	 * @return 是否成功
	 */
	public static String mapObjectPut(String key, Map<String, Object> value) {
		return getRedisService().mapObjectPut(key, value);
	}

	/**
	 * 移除指定HashMap键
	 * @param key 键
	 * @param mapKey
	 * @return 是否成功
	 */
	public static long mapRemove(String key, String mapKey) {
		return getRedisService().mapRemove(key, mapKey);
	}

	/**
	 * 移除指定HashMap键
	 * @param key
	 * @param mapKey
	 * @return 是否成功
	 */
	public static long mapObjectRemove(String key, String mapKey) {
		return getRedisService().mapObjectRemove(key, mapKey);
	}

	/**
	 * 判断指定HashMap键是否存在
	 * @param key
	 * @param mapKey
	 * @return 是否存在
	 */
	public static boolean mapExists(String key, String mapKey) {
		// Boolean is unboxed to boolean, so a null result from the service throws
		// NullPointerException here, as in the other exists methods.
		return getRedisService().mapExists(key, mapKey);
	}

	/**
	 * 判断指定HashMap键是否存在
	 * @param key
	 * @param mapKey
	 * @return 是否存在
	 */
	public static boolean mapObjectExists(String key, String mapKey) {
		return getRedisService().mapObjectExists(key, mapKey);
	}

	/**
	 * 删除缓存。
	 * <br/>根据key精确匹配删除
	 * @param key
	 * @return 是否成功
	 */
	public static long del(String key) {
		return getRedisService().del(key);
	}

	/**
	 * 删除缓存。
	 * (key必须保证手动序列化)
	 * <br/>根据key精确匹配删除
	 * @param key 键
	 * @return 是否成功
	 */
	public static long delObject(String key) {
		return getRedisService().delObject(key);
	}

	/**
	 * 缓存是否存在。
	 * @param key 键
	 * @return 是否存在
	 */
	public static boolean exists(String key) {
		return getRedisService().exists(key);
	}

	/**
	 * 缓存是否存在。
	 * (key必须保证手动序列化)
	 * @param key 键
	 * @return 是否存在
	 */
	public static boolean existsObject(String key) {
		return getRedisService().existsObject(key);
	}

	/**
	 * 从连接池获取jedis对象
	 * @return 连接池资源
	 * @throws JedisException 异常
	 */
	public static Object getResource() throws JedisException {
		// Each object taken here comes from the connection pool. Hand it back through close,
		// usually in a finally block, so it is returned even when an operation throws.
		return getRedisService().getResource();
	}

	/**
	 * 将当前jedis对象放回连接池
	 * @param jedis jedis
	 */
	public static void close(Object jedis) {
		// Pass only an object obtained from getResource. The parameter is typed Object, so the
		// compiler does not enforce this.
		getRedisService().close(jedis);
	}

	/**
	 * 获取byte[]类型Key
	 * @param object
	 * @return 结果
	 */
	public static byte[] getBytesKey(Object object){
		// String keys are converted to bytes directly and every other type is serialized. A null
		// key is not a String, so it takes the serialization branch.
		if(object instanceof String){
			return StringUtils.getBytes((String)object);
		}else{
			return ObjectUtils.serialize(object);
		}
	}

	/**
	 * Object转换byte[]类型
	 * @param object
	 * @return 结果
	 */
	public static byte[] toBytes(Object object){
		// Unlike getBytesKey, this serializes a String too, so its result differs from getBytesKey
		// for the same String.
		return ObjectUtils.serialize(object);
	}

	/**
	 * byte[]型转换Object
	 * @param bytes
	 * @return 结果
	 */
	public static Object toObject(byte[] bytes){
		return ObjectUtils.unserialize(bytes);
	}

	/**
	 * 获得缓存Service
	 */
	public static RedisService getRedisService() {
		// The bean is looked up by the name "redisService" on every call and never cached. Every
		// method here therefore needs the Spring context already started and a bean registered
		// under exactly that name.
		return (RedisService) SpringContextHolder.getBean("redisService");
	}
}
