/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.evrovia.framework.util;

public class GenericTypeNotFoundException extends RuntimeException {

	private static final long serialVersionUID = -6191892871869898097L;

	public GenericTypeNotFoundException(String msg) {
		super(msg);
	}

}
