/*
 * Unchecked exception for business errors. Message constructors pass the key through
 * I18nMessageSource, with args filling in its parameters. The resulting text then goes to
 * FrameworkException, which looks it up again, so getMsg returns the translated text, not the key.
 */
package com.evrovia.framework.core.exception;

import com.evrovia.framework.util.I18nMessageSource;

public class BusinessException extends FrameworkException {
	private static final long serialVersionUID = 6898571706104984982L;

	public BusinessException() {
		super();
	}

	public BusinessException(String msg) {
		super(I18nMessageSource.getText(msg));
	}

	public BusinessException(Throwable ex) {
		super(ex);
	}

	public BusinessException(String msg, Throwable ex) {
		super(I18nMessageSource.getText(msg),ex);
	}

	public BusinessException(String msg, String[] args) {
		super(I18nMessageSource.getText(msg,args));
	}
}
