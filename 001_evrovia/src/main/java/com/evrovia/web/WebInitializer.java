/*
 * Starts the web application through Spring's servlet initializer. super.onStartup creates both
 * contexts and registers the DispatcherServlet, and only then are the two filters added.
 */
package com.evrovia.web;

import com.evrovia.config.ApplicationConfiguration;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.springframework.web.filter.CharacterEncodingFilter;
import org.springframework.web.filter.DelegatingFilterProxy;
import org.springframework.web.servlet.support.AbstractAnnotationConfigDispatcherServletInitializer;

/**
 * 由Servlet容器调用的启动类：根上下文来自ApplicationConfiguration，DispatcherServlet使用
 * MvcConfiguration，所有请求先经过UTF-8编码过滤器与shiroFilter。
 */
public class WebInitializer extends AbstractAnnotationConfigDispatcherServletInitializer {

	@Override
	protected Class<?>[] getRootConfigClasses() {
		return new Class<?>[] { ApplicationConfiguration.class };
	}

	@Override
	protected Class<?>[] getServletConfigClasses() {
		return new Class<?>[] { MvcConfiguration.class };
	}

	@Override
	protected String[] getServletMappings() {
		// The mapping "/" makes the DispatcherServlet the container's default servlet, so every
		// path that no other servlet mapping claims reaches Spring MVC.
		return new String[] { "/" };
	}

	@Override
	public void onStartup(ServletContext servletContext) throws ServletException {
		super.onStartup(servletContext);
		// requests only: a forward to a view keeps the subject the request was filtered with
		servletContext.addFilter("characterEncodingFilter", new CharacterEncodingFilter("UTF-8", true))
				.addMappingForUrlPatterns(null, false, "/*");
		// The proxy forwards each request to the root-context bean named shiroFilter, and with
		// target lifecycle on it also calls that bean's init and destroy. It is added after the
		// encoding filter, so UTF-8 is set before Shiro reads any parameter.
		DelegatingFilterProxy shiroFilter = new DelegatingFilterProxy("shiroFilter");
		shiroFilter.setTargetFilterLifecycle(true);
		servletContext.addFilter("shiroFilter", shiroFilter).addMappingForUrlPatterns(null, false, "/*");
	}
}
