/*
 * Describes one method call for logging: its package, class and method, its arguments and any
 * failure, each already held as text. toString joins them into one line.
 */
package com.evrovia.framework.core.logging.bo;

import java.io.Serializable;

/**
 * 业务日志：被调用的方法及其参数
 */
public class BusinessLog implements Serializable {

	private static final long serialVersionUID = 6960329542437658807L;

	private String packageName;

	private String className;

	private String methodName;

	private String args;

	private String throwable;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getArgs() {
		return args;
	}

	public void setArgs(String args) {
		this.args = args;
	}

	public String getThrowable() {
		return throwable;
	}

	public void setThrowable(String throwable) {
		this.throwable = throwable;
	}

	/**
	 * 类名.方法名 [参数]，有异常时再加异常
	 */
	@Override
	public String toString() {
		// packageName is left out. Class OrderService, method save, args "[1]" and no throwable
		// give "OrderService.save [1]"; a null args or throwable adds nothing.
		return className + "." + methodName + (args == null ? "" : " " + args)
				+ (throwable == null ? "" : " " + throwable);
	}
}
