/*
 * Replaces Shiro's form login so that AJAX logins get JSON replies instead of redirects.
 * onAccessDenied sends any request that is not for the login URL to the login page and lets a
 * plain login page request through. For a login submission it first checks an AJAX request's
 * captcha against the session value, then calls executeLogin. executeLogin builds a token from the
 * loginName, password and appCode parameters and calls Subject.login. It then hands the outcome to
 * onLoginSuccess or onLoginFailure, which answer with a redirect, a request attribute or a
 * localized JSON result. The injected MessageSource must be present before any AJAX path runs.
 */
package com.evrovia.framework.shiro.filter;

import com.evrovia.framework.controller.AjaxResult;
import com.evrovia.framework.shiro.token.UsernamePasswordToken;
import com.evrovia.framework.util.ServletUtils;
import com.evrovia.framework.util.StringUtils;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.subject.Subject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;

/**
 * 登录认证 过滤器
 */
public class FormAuthenticationFilter extends org.apache.shiro.web.filter.authc.FormAuthenticationFilter {
    
	private static Logger logger = LoggerFactory.getLogger(FormAuthenticationFilter.class);
	@Autowired
	MessageSource messageSource;
	
	public static final String DEFAULT_USERNAME_PARAM = "loginName";
	public static final String DEFAULT_MESSAGE_PARAM = "message";

	/**
	 * The URL set here is the one isLoginRequest matches and where unauthenticated requests are
	 * redirected.
	 */
	public FormAuthenticationFilter(String defaultLoginUrl){
		setLoginUrl(defaultLoginUrl);
	}

	/**
	 * 根据请求生成令牌
	 */
	@Override
	protected AuthenticationToken createToken(ServletRequest request, ServletResponse response) {
		String username = getUsername(request);
		String password = getPassword(request);
		String appCode = request.getParameter("appCode");
		logger.debug("应用系统代码："+appCode);
		// A missing password becomes an empty char array, so toCharArray below never runs on null.
		if (password == null){
			password = "";
		}
		String host = getHost(request);
		logger.debug("生成用户信用凭证："+username+" > "+host);
		// The captcha slot is left null; the captcha is checked earlier in onAccessDenied against
		// the session.
		return new UsernamePasswordToken(username, password.toCharArray(), host,null,appCode);
	}
	
	@Override
	protected boolean onLoginSuccess(AuthenticationToken token, Subject subject, ServletRequest request,
			ServletResponse response) throws Exception {
		HttpServletRequest httpServletRequest = (HttpServletRequest) request;
		if(!ServletUtils.isAjaxRequest(httpServletRequest)){
				issueSuccessRedirect(request, response);
		}else{
			ServletUtils.writeJsonContent(response, new AjaxResult(true,"S",messageSource.getMessage("login.success.tips", null, request.getLocale())));
		}
		// False stops the filter chain, because a redirect or a JSON body has already been
		// written.
		return false;
	}

	@Override
	protected boolean onLoginFailure(AuthenticationToken token, AuthenticationException e, ServletRequest request,
			ServletResponse response) {
		if(!ServletUtils.isAjaxRequest((HttpServletRequest) request)){
			setFailureAttribute(request, e);
			// True lets the chain go on to the login page, which can read the failure recorded on
			// the request.
			return true;
		}
		String exceptionName =  e.getClass().getSimpleName();
		logger.debug("错误：",e);
		// Matching on the simple class name means an exception subclass with a different name gets
		// the unknown-error message.
		if("IncorrectCredentialsException".equals(exceptionName) || "UnknownAccountException".equals(exceptionName)){
			ServletUtils.writeJsonContent(response, new AjaxResult(false,"E",messageSource.getMessage("login.error.tips", null, request.getLocale())));
		}else if("LockedAccountException".equals(exceptionName)){
			ServletUtils.writeJsonContent(response, new AjaxResult(false,"E",messageSource.getMessage("login.account.locked.tips", null, request.getLocale())));
		}else{
			ServletUtils.writeJsonContent(response, new AjaxResult(false,"E",messageSource.getMessage("login.error.unknow.tips", null, request.getLocale())));
		}
		return false;
	}
	
	@Override
	protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
		if (isLoginRequest(request, response)) {
			if (isLoginSubmission(request, response)) {
				if (logger.isDebugEnabled()) {
					logger.debug("检测到登录提交，尝试执行登录。");
				}
				//获取在session范围内的验证码
				if(ServletUtils.isAjaxRequest((HttpServletRequest)request)){
					String validatingCode = request.getParameter("validateCode");
					HttpServletRequest httpRequest = (HttpServletRequest) request;
					String validatedCode = (String) httpRequest.getSession().getAttribute("kaptcha_session_key");
					// With no code in the session the check is skipped; if the session holds x7k2
					// and the request sends x7k3, the captcha error is returned and no login is
					// tried.
					if(StringUtils.isNotBlank(validatedCode) && !StringUtils.equals(validatedCode, validatingCode)){
						ServletUtils.writeJsonContent(response, new AjaxResult(false,"E",messageSource.getMessage("login.error.validate.code.tips", null, request.getLocale())));
						return false;
					}
				}
				return executeLogin(request, response);
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("转向登录界面！");
				}
				// True lets the request for the login page reach that page.
				return true;
			}
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("试图访问需要身份验证的路径，转向至验证的路径： [" + getLoginUrl() + "]");
			}
			// The original request is saved so Shiro can send the user back to it after login.
			saveRequestAndRedirectToLogin(request, response);
			return false;
		}
	}
	
	@Override
	protected boolean executeLogin(ServletRequest request, ServletResponse response) throws Exception {
		AuthenticationToken token = createToken(request, response);
		if (token == null) {
			String msg = "createToken method implementation returned null. A valid non-null AuthenticationToken "
					+ "must be created in order to execute a login attempt.";
			throw new IllegalStateException(msg);
		}
		try {
			Subject subject = getSubject(request, response);
			subject.login(token);
			return onLoginSuccess(token, subject, request, response);
		} catch (AuthenticationException e) {
			return onLoginFailure(token, e, request, response);
		}
	}
	
	@Override
	public String getUsernameParam() {
		// Returning the constant means setUsernameParam has no effect, and getUsername always
		// reads the loginName parameter.
		return DEFAULT_USERNAME_PARAM;
	}
	
}
