/*
 * Adds Java serialization helpers, built on commons-lang3 SerializationUtils, to the commons-lang3
 * ObjectUtils methods it inherits.
 */
package com.evrovia.framework.util;

import java.io.Serializable;

import org.apache.commons.lang3.SerializationUtils;

/**
 * 对象工具类
 */
public class ObjectUtils extends org.apache.commons.lang3.ObjectUtils {

	/**
	 * 序列化对象
	 */
	public static byte[] serialize(Object object) {
		// An object that is not Serializable fails this cast with ClassCastException.
		return SerializationUtils.serialize((Serializable) object);
	}

	/**
	 * 反序列化对象，null或空数组返回null
	 */
	public static Object unserialize(byte[] bytes) {
		return bytes == null || bytes.length == 0 ? null : SerializationUtils.deserialize(bytes);
	}
}
