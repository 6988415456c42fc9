/*
 * Base unchecked exception of the framework. Message constructors pass msg through
 * I18nMessageSource for the exception text, while keeping the raw msg for getMsg. type stays
 * "default" unless a constructor or setType supplies one. Constructors without a message leave msg
 * null. Both fields can be changed after construction through the setters.
 */
package com.evrovia.framework.core.exception;

import com.evrovia.framework.util.I18nMessageSource;

public class FrameworkException extends RuntimeException {

	private static final long serialVersionUID = -8445965849182792784L;
	
	private String type = "default";
	private String msg;

	public FrameworkException() {
		super();
	}

	public FrameworkException(Throwable ex) {
		super(ex);
	}

	public FrameworkException(String msg) {
		super(I18nMessageSource.getText(msg));
		this.msg = msg;
	}

	public FrameworkException(String type, String msg) {
		super(I18nMessageSource.getText(msg));
		this.msg = msg;
		this.type = type;
	}

	public FrameworkException(String msg, Throwable ex) {
		super(I18nMessageSource.getText(msg), ex);
		this.msg =msg;
	}
	
	public FrameworkException(String type, String msg, Throwable ex) {
		super(I18nMessageSource.getText(msg), ex);
		this.msg =msg;
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
