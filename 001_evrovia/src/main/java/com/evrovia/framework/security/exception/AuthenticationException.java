/*
 * Abstract base for authentication failures, an unchecked Spring nested exception that keeps its
 * own copy of the message and declares string codes, such as the wrong-password and
 * too-many-logins keys, for subclasses to pass as their message.
 */
package com.evrovia.framework.security.exception;

import org.springframework.core.NestedRuntimeException;

/**
 * 所有身份验证异常的抽象父类
 * 
 */
public abstract class AuthenticationException extends NestedRuntimeException
{
	private static final long serialVersionUID = 8326379708334988422L;
	private String message;

	public static final String USER_NOT_EXISTED = "user.not.existed";// 用户不存在
	public static final String PASSWORD_ERROR = "password.incorrect";// 密码错误
	public static final String TOO_MANY_ERROR_LOGINS = "too.many.error.logins";// 该用户已连续多次登陆失败
	public static final String USER_STATUS_UNNORMAL = "user.status.unnormal";// 您的账号非正常状态，不可登录系统。
	public static final String TOO_MANY_USER_LOGINS = "too.many.user.logins";// 该用户过多会话数

	public AuthenticationException(String message, Throwable t)
	{
		super(message, t);
		this.message = message;
	}

	public AuthenticationException(String message)
	{
		super(message);
		this.message = message;
	}

	/**
	 * Returns the stored constructor text as given, without any cause detail the parent might add.
	 */
	public String getMessage()
	{
		return message;
	}
}
