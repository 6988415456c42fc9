/*
 * Security-layer exception that extends the framework's ServiceException and offers four
 * constructor forms: none, a cause, a message, or a message with a cause. Its string constants are
 * ready-made English messages for missing groups, users, roles, permissions, resource types,
 * operations, resources and beans, for duplicate codes and login names, for proxy-info errors and
 * for an invalid dynamic group.
 */
package com.evrovia.framework.security.exception;

import com.evrovia.framework.core.exception.ServiceException;

/**
 * 安全异常类
 * 
 */
public class SecurityException extends ServiceException
{
	private static final long serialVersionUID = 6972463871445461196L;
	/**
	 * The constructors never refer to these constants, so a caller picks one and passes it in as
	 * the message.
	 */
	public final static String GROUP_NOT_EXISTED = "Group Principal not existed.";
	public final static String GROUP_EXISTED = "The group already existed.";
	public final static String USER_NOT_EXISTED = "User Principal not existed.";
	public final static String ROLE_NOT_EXISTED = "Role Principal not existed.";
	public final static String PERMISSION_NOT_EXISTED = "Permission not existed.";
	public final static String TYPE_NOT_EXISTED = "Resource Type not existed.";
	public final static String OPERATION_NOT_EXISTED = "Resource Operation not existed";
	public final static String RESOURCE_NOT_EXISTED = "ACLResource not existed";
	public final static String BEAN_NOT_EXISTED = "Bean not existed";
	public final static String LOGIN_NAME_EXISTED = "LoginName alreay existed";
	public final static String RESTYPE_CODE_EXISTED = "AclResourceType code already existed";
	public final static String OPERATION_CODE_EXISTED = "ACLOperation code already existed";
	public final static String PROXY_ERROR = "Proxy can not be himself";
	public final static String PROXY_INFO_EXISTED = "The proxyInfo already existed";
	public final static String PROXY_INFO_NOT_EXISTED = "The proxyInfo not existed";
	public final static String INVALIDATE_DYAN_GROUP = "invalidate dyna group";

	public SecurityException()
	{
		super();
	}

	public SecurityException(final Throwable exception)
	{
		super(exception);
	}

	public SecurityException(final String message)
	{
		super(message);
	}

	public SecurityException(final String message, final Throwable exception)
	{
		super(message, exception);
	}
}
