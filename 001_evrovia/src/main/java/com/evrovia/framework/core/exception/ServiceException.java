/*
 * Unchecked exception for service-layer errors. Every constructor forwards its arguments unchanged
 * to FrameworkException, which does the message lookup and keeps type as "default" unless one is
 * given.
 */
package com.evrovia.framework.core.exception;

public class ServiceException extends FrameworkException {
	private static final long serialVersionUID = -3276297740218880629L;

	public ServiceException() {
		super();
	}

	public ServiceException(Throwable ex) {
		super(ex);
	}

	public ServiceException(String msg) {
		super(msg);
	}

	public ServiceException(String type, String msg) {
		super(type, msg);
	}

	public ServiceException(String msg, Throwable ex) {
		super(msg, ex);
	}
	
	public ServiceException(String type, String msg, Throwable ex) {
		super(type, msg, ex);
	}
	
}
