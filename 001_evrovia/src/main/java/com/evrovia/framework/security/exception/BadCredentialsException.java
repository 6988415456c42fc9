/*
 * Concrete authentication failure for rejected credentials, optionally carrying a second string
 * beside the message.
 */
package com.evrovia.framework.security.exception;

/**
 * 认证失败时的异常，凭据异常
 * 
 */
public class BadCredentialsException extends AuthenticationException
{
	private static final long serialVersionUID = -2642149008199486019L;
	/**
	 * Stays null when the one-argument constructor is used.
	 */
	private String extraInformation;

	public BadCredentialsException(String message)
	{
		super(message);
	}

	public BadCredentialsException(String message, String extraInformation)
	{
		super(message);
		this.extraInformation = extraInformation;
	}

	public String getExtraInformation()
	{
		return this.extraInformation;
	}
}
