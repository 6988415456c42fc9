/*
 * Base class for web controllers that holds the framework's shared services plus the current
 * request and response, all filled by Spring field injection, and resolves localized messages.
 * Subclasses reach these through the fields or the getters, and the setters let a caller swap any
 * of them. Each getMessage variant looks the code up in the MessageSource with the locale of the
 * current request, so a request must be in scope when it runs.
 */
package com.evrovia.framework.controller;

import com.evrovia.framework.console.service.FrameWorkService;
import com.evrovia.framework.dict.service.DictableService;
import com.evrovia.framework.menu.service.MenuService;
import com.evrovia.framework.organization.service.OrganizationService;
import com.evrovia.framework.resource.service.AppNodeService;
import com.evrovia.framework.security.service.UserService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;

public class GenericController {
	
	/**
	 * Shared by every subclass, so their entries are logged under GenericController's name, not
	 * their own.
	 */
	protected static final Logger logger = LoggerFactory.getLogger(GenericController.class);
	
	/** 
	 * 通用提示框跳转地址 
	 */
	public static final String VIEW_TIPS_INFO = "tips_info";
	/** 
	 * 分页查询使用到的当前页数 
	 */
	protected static final String PAGE_REQUEST_PAGE = "page";
	/** 
	 * 分页查询使用到的每页条数 
	 */
	protected static final String PAGE_REQUEST_LIMIT = "limit";
	/** 
	 * 成功 
	 */
	public final String SUCCESS = "SUCCESS";
	
	@Autowired
	MessageSource messageSource;
	
	/**
	 * Spring injects a proxy here that resolves to the request bound to the current thread, so one
	 * controller instance can serve concurrent requests.
	 */
	@Autowired
	HttpServletRequest request;
	
	@Autowired
	HttpServletResponse response;
	
	@Autowired
	MenuService menuService;
	
	@Autowired
	OrganizationService organizationService;
	
	@Autowired
	DictableService dictableService;
	
	@Autowired
	FrameWorkService frameWorkService;
	
	@Autowired
	AppNodeService appNodeService;
	
	@Autowired
	UserService userService;


	public MessageSource getMessageSource() {
		return messageSource;
	}


	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}


	public HttpServletRequest getRequest() {
		return request;
	}


	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}


	public HttpServletResponse getResponse() {
		return response;
	}


	public void setResponse(HttpServletResponse response) {
		this.response = response;
	}
	
	/**
	 * With no arguments and no default, a code missing from the MessageSource makes it throw
	 * NoSuchMessageException.
	 */
	public String getMessage(String code){
		return messageSource.getMessage(code, null, getRequest().getLocale());
	}
	
	/**
	 * Returns defaultMessage instead of throwing when the code is not found.
	 */
	public String getMessage(String code, Object[] params, String defaultMessage){
		return messageSource.getMessage(code, params, defaultMessage, getRequest().getLocale());
	}
	
	/**
	 * params fill placeholders in order: a code whose text is "Hello {0}" with params {"admin"}
	 * gives "Hello admin". A missing code throws NoSuchMessageException.
	 */
	public String getMessage(String code, Object[] params){
		return messageSource.getMessage(code, params, getRequest().getLocale());
	}


	public MenuService getMenuService() {
		return menuService;
	}


	public void setMenuService(MenuService menuService) {
		this.menuService = menuService;
	}


	public OrganizationService getOrganizationService() {
		return organizationService;
	}


	public void setOrganizationService(OrganizationService organizationService) {
		this.organizationService = organizationService;
	}


	public DictableService getDictableService() {
		return dictableService;
	}


	public void setDictableService(DictableService dictableService) {
		this.dictableService = dictableService;
	}


	public FrameWorkService getFrameWorkService() {
		return frameWorkService;
	}


	public void setFrameWorkService(FrameWorkService frameWorkService) {
		this.frameWorkService = frameWorkService;
	}


	public AppNodeService getAppNodeService() {
		return appNodeService;
	}


	public void setAppNodeService(AppNodeService appNodeService) {
		this.appNodeService = appNodeService;
	}


	public UserService getUserService() {
		return userService;
	}


	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	
}
