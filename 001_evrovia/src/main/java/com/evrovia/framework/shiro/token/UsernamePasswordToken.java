/*
 * A Shiro username and password token that carries two extra values, a captcha and an application
 * code, for realms to read.
 */
package com.evrovia.framework.shiro.token;

/**
 * 扩展自定义用户名密码令牌
 */
public class UsernamePasswordToken extends org.apache.shiro.authc.UsernamePasswordToken {

	private static final long serialVersionUID = 7762120109136532029L;

	private String captcha; //验证码
	private String appCode;

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public UsernamePasswordToken(String username, char[] password, String host, String captcha, String appCode) {
		super(username, password, host);
		this.captcha = captcha;
		this.appCode = appCode;
	}

	/**
	 * This form sets no host and no captcha and turns remember-me off. It keeps a null password as
	 * null rather than an empty array.
	 */
	public UsernamePasswordToken(String username, String password, String appCode) {
		super(username, password != null ? password.toCharArray() : null, false, null);
		this.appCode = appCode;
	}
}
