/*
 * Request and response helpers: one detects AJAX calls by their header, and one writes an object
 * to the response as UTF-8 JSON through a shared Jackson mapper.
 */
package com.evrovia.framework.util;

import java.io.IOException;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Servlet工具类
 */
public class ServletUtils {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * 是否为AJAX请求（X-Requested-With: XMLHttpRequest）
	 */
	public static boolean isAjaxRequest(HttpServletRequest request) {
		return "XMLHttpRequest".equalsIgnoreCase(request.getHeader("X-Requested-With"));
	}

	/**
	 * 以JSON输出对象
	 */
	public static void writeJsonContent(ServletResponse response, Object object) {
		// The content type is set before getWriter is called so that the writer uses UTF-8.
		response.setContentType("application/json;charset=UTF-8");
		try {
			MAPPER.writeValue(response.getWriter(), object);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
