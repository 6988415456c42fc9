/*
 * Service-layer exception for menu failures, with message constants for a missing authorized menu,
 * a null menu and a null parent or top menu; each constructor delegates to ServiceException.
 */
package com.evrovia.framework.menu.exception;

import com.evrovia.framework.core.exception.ServiceException;

/**
 * 菜单异常
 */
public class MenuException extends ServiceException {
	private static final long serialVersionUID = -8837575509164605460L;

	public static final String AUTHED_MENU_NOT_EXISTED = "Authed Menu not existed!";

	public static final String MENU_IS_NULL = "Menu Is Null!";

	public static final String ParentMenu_IS_NULL = "ParentMenu or TopMenu is Null!";

	public MenuException() {
		super();
	}

	public MenuException(Throwable throwable) {
		super(throwable);
	}

	public MenuException(String msg) {
		super(msg);
	}

	public MenuException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
