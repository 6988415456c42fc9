/*
 * Method interceptor that checks ACL permission before an action method runs. It looks up two
 * strings for the target's class name through ActionService, reads the user id from the HTTP
 * session and asks ACLService to check them. On success it proceeds; otherwise it returns null
 * without invoking the target.
 */
package com.evrovia.framework.security.method;

import com.evrovia.framework.security.method.service.ActionService;
import com.evrovia.framework.security.service.ACLService;

import javax.servlet.http.HttpServletRequest;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * 方法权限管理拦截器
 * 
 */
public class ACLCheckAdvice implements MethodInterceptor
{
	private ACLService aclService;
	private ActionService actionService;

	public Object invoke(MethodInvocation invocation) throws Throwable
	{
		boolean isPass = false;
		String[] args = actionService.getAOPArgsByActionClassName(invocation.getThis().getClass().getName());
		// 判断权限，userId取自第三个参数（请求）的会话
		HttpServletRequest request = (HttpServletRequest) invocation.getArguments()[2];
		// Throws a NullPointerException if the session has no userId attribute; getSession also
		// creates a session when none exists.
		String userId = request.getSession().getAttribute("userId").toString();
		isPass = this.aclService.check(userId, args[0], args[1], null);
		if (isPass)
		{
			return invocation.proceed();
		}
		return null;
	}

	public void setAclService(ACLService aclService)
	{
		this.aclService = aclService;
	}

	public void setActionService(ActionService actionService)
	{
		this.actionService = actionService;
	}

}
