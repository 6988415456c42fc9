package com.evrovia.framework.menu.service;

/**
 * 菜单服务. Menus are resources of type BaseMenuResource.TYPE; no menu operation is offered yet.
 */
public interface MenuService {
}
