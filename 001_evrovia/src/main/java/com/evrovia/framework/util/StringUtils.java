/*
 * Adds a null-tolerant UTF-8 byte conversion to the commons-lang3 StringUtils methods it inherits.
 */
package com.evrovia.framework.util;

import java.nio.charset.StandardCharsets;

/**
 * 字符串工具类
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

	/**
	 * UTF-8编码的字节，null返回null
	 */
	public static byte[] getBytes(String str) {
		return str == null ? null : str.getBytes(StandardCharsets.UTF_8);
	}
}
