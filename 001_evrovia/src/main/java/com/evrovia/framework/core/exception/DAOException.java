/*
 * Unchecked exception for data-access errors. Each constructor forwards its arguments unchanged to
 * FrameworkException, where the message lookup happens and type defaults to "default".
 */
package com.evrovia.framework.core.exception;

public class DAOException extends FrameworkException {

	private static final long serialVersionUID = 4932045090865525675L;

	public DAOException() {
		super();
	}

	public DAOException(Throwable ex) {
		super(ex);
	}

	public DAOException(String msg) {
		super(msg);
	}

	public DAOException(String type, String msg) {
		super(type, msg);
	}

	public DAOException(String msg, Throwable ex) {
		super(msg, ex);
	}

	public DAOException(String type, String msg, Throwable ex) {
		super(type, msg, ex);
	}
}
