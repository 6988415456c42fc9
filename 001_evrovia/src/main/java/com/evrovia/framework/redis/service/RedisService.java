package com.evrovia.framework.redis.service;

import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.exceptions.JedisException;

/**
 * Redis
 */
public interface RedisService {

    // 字符串操作类

    /**
     * 获取String缓存。
     * @param key 键
     * @return 值
     */
    String get(String key);

    /**
     * 获取Object缓存。<br>
     * (必须保证手动序列化)
     * @param key 必须保证手动序列化
     * @return 值
     */
    Object getObject(String key);

    /**
     * 设置String缓存。
     * @param key          键
     * @param value        值
     * @param cacheSeconds 超时时间，0为不超时
     * @return 是否成功
     */
    String set(String key, String value, int cacheSeconds);

    /**
     * 设置Object缓存。
     * @param key          键
     * @param value        值
     * @param cacheSeconds 超时时间，0为不超时
     * @return 是否成功
     */
    String setObject(String key, Object value, int cacheSeconds);

    // 列表对象操作类

    /**
     * 获取String缓存列表。
     * @param key 键
     * @return 值
     */
    List<String> getList(String key);

    /**
     * 获取Object缓存列表。
     * @param key 键
     * @return 值
     */
    List<Object> getObjectList(String key);

    /**
     * 设置String缓存列表。
     * @param key          键
     * @param value        值
     * @param cacheSeconds 超时时间，0为不超时
     * @return 是否成功
     */
    Long setList(String key, List<String> value, int cacheSeconds);

    /**
     * 设置Object缓存列表。
     * @param key          键
     * @param value        值
     * @param cacheSeconds 超时时间，0为不超时
     * @return 是否成功
     */
    Long setObjectList(String key, List<Object> value, int cacheSeconds);

    /**
     * 向String缓存列表添加元素。
     * @param key   键
     * @param value 值
     * @return 是否成功
     */
    Long listAdd(String key, String... value);

    /**
     * 向Object缓存列表添加元素。
     * @param key   键
     * @param value 值
     * @return 是否成功
     */
    Long listObjectAdd(String key, Object... value);

    // 集合对象操作类

    /**
     * 获取String缓存集合。
     * @param key 键
     * @return 值
     */
    Set<String> getSet(String key);

    /**
     * 获取Object缓存集合。
     * @param key 键
     * @return 值
     */
    Set<Object> getObjectSet(String key);

    /**
     * 设置String缓存集合。
     * @param key          键
     * @param value        值
     * @param cacheSeconds 超时时间，0为不超时
     * @return 是否成功
     */
    Long setSet(String key, Set<String> value, int cacheSeconds);

    /**
     * 设置Object缓存集合。
     * @param key          键
     * @param value        值
     * @param cacheSeconds 超时时间，0为不超时
     * @return 是否成功
     */
    Long setObjectSet(String key, Set<Object> value, int cacheSeconds);

    /**
     * 向String缓存集合添加元素。
     * @param key   键
     * @param value 值
     * @return 是否成功
     */
    Long setSetAdd(String key, String... value);

    /**
     * 向Object缓存集合添加元素。
     * @param key   键
     * @param value 值
     * @return 是否成功
     */
    Long setSetObjectAdd(String key, Object... value);

    // HashMap对象操作类

    /**
     * 获取String缓存对象。
     * @param key 键
     * @return 值
     */
    Map<String, String> getMap(String key);

    /**
     * 获取Object缓存对象。
     * @param key 键
     * @return 值
     */
    Map<String, Object> getObjectMap(String key);

    /**
     * 设置String缓存对象。
     * @param key          键
     * @param value        值
     * @param cacheSeconds 超时时间，0为不超时
     * @return 是否成功
     */
    String setMap(String key, Map<String, String> value, int cacheSeconds);

    /**
     * 设置Object缓存对象。
     * @param key          键
     * @param value        值
     * @param cacheSeconds 超时时间，0为不超时
     * @return 是否成功
     */
    String setObjectMap(String key, Map<String, Object> value, int cacheSeconds);

    /**
     * 向String缓存对象添加HashMap。
     * @param key   键
     * @param value 值HashMap
     * @return 是否成功
     */
    String mapPut(String key, Map<String, String> value);

    /**
     * 向Object缓存对象添加HashMap。
     * @param key   键
     * @param value 值HashMap
     * @return 是否成功
     */
    String mapObjectPut(String key, Map<String, Object> value);

    /**
     * 移除指定HashMap键。
     * @param key
     * @param mapKey
     * @return 是否成功
     */
    Long mapRemove(String key, String mapKey);

    /**
     * 移除指定HashMap键。
     * @param key
     * @param mapKey
     * @return 是否成功
     */
    Long mapObjectRemove(String key, String mapKey);

    /**
     * 判断指定HashMap键是否存在。
     * @param key
     * @param mapKey
     * @return 是否存在
     */
    Boolean mapExists(String key, String mapKey);

    /**
     * 判断指定HashMap键是否存在。
     * @param key
     * @param mapKey
     * @return 是否存在
     */
    Boolean mapObjectExists(String key, String mapKey);

    /**
     * 删除缓存。
     * <br/>根据key精确匹配删除
     * @param key 键
     * @return 是否成功
     */
    Long del(String key);

    /**
     * 删除缓存。
     * (必须保证手动序列化，key必须保证手动序列化)
     * <br/>根据key精确匹配删除
     * @param key 键
     * @return 是否成功
     */
    Long delObject(String key);

    /**
     * 缓存是否存在。
     * @param key 键
     * @return 是否存在
     */
    Boolean exists(String key);

    /**
     * 缓存是否存在。
     * @param key 键
     * @return 是否存在
     */
    Boolean existsObject(String key);


	/**
	 * 从连接池获取jedis对象
	 * @return 连接池资源
	 * @throws JedisException 异常
	 */
	public Object getResource() throws JedisException;

	/**
	 * 将当前jedis对象放回连接池
	 * @param jedis
	 */
	public void close(Object jedis);
}
