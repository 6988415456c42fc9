/*
 * Immutable reply body for AJAX calls: the constructor sets the success flag, code and message
 * once, and only getters expose them, so a serializer reads three properties.
 */
package com.evrovia.framework.controller;

import java.io.Serializable;

/**
 * AJAX请求的结果：是否成功、结果代码（S成功，E失败）与提示信息
 */
public class AjaxResult implements Serializable {

	private static final long serialVersionUID = -1563380516101407187L;

	private boolean success;

	private String code;

	private String message;

	public AjaxResult(boolean success, String code, String message) {
		this.success = success;
		this.code = code;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
