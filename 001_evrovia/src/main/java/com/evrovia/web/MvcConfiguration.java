/*
 * Sets up Spring MVC for the DispatcherServlet from property values read through the beans named
 * mvc and shiro. Controllers come only from @Controller classes under com.evrovia.framework,
 * because default filters are turned off. The login page gets its own handler mapping, and the
 * success page gets a view controller. One interceptor around every handler copies the
 * authenticated user into SessionUser for the length of the request.
 */
package com.evrovia.web;

import com.evrovia.framework.core.logging.context.SessionUser;
import com.evrovia.framework.shiro.SystemAuthorizingRealm.Principal;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.HandlerMapping;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.ViewResolverRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.handler.SimpleUrlHandlerMapping;
import org.springframework.web.servlet.mvc.ParameterizableViewController;

/**
 * DispatcherServlet的配置：控制器、JSP视图（mvc.web.view.*）、静态文件（mvc.static.resource.files）、
 * 登录页与登录成功页，以及把当前用户交给业务日志的拦截器。
 */
@Configuration
@EnableWebMvc
@ComponentScan(basePackages = "com.evrovia.framework", useDefaultFilters = false, includeFilters = {
		@ComponentScan.Filter(value = Controller.class) })
public class MvcConfiguration implements WebMvcConfigurer {

	@Value("#{mvc['mvc.web.view.prefix']}")
	private String webViewPrefix;

	@Value("#{mvc['mvc.web.view.suffix']}")
	private String webViewSuffix;

	@Value("#{mvc['mvc.static.resource.files']}")
	private String[] staticResourcesFiles;

	@Value("#{shiro['smart.filter.login.url']}")
	private String loginUrl;

	@Value("#{shiro['smart.filter.success.url']}")
	private String successUrl;

	@Override
	public void configureViewResolvers(ViewResolverRegistry registry) {
		// View names resolve to prefix + name + suffix, so the view login becomes the JSP at
		// webViewPrefix + login + webViewSuffix.
		registry.jsp(webViewPrefix, webViewSuffix);
	}

	/**
	 * A pattern such as /static/** serves /static/... from the web application, the classpath and
	 * the META-INF/resources of the jars (where the WebJars keep layui and Font Awesome).
	 */
	@Override
	public void addResourceHandlers(ResourceHandlerRegistry registry) {
		for (String pattern : staticResourcesFiles) {
			String folder = pattern.trim().replace("**", "");
			registry.addResourceHandler(pattern.trim()).addResourceLocations(folder, "classpath:" + folder,
					"classpath:/META-INF/resources" + folder);
		}
	}

	@Override
	public void addViewControllers(ViewControllerRegistry registry) {
		// The success page needs no controller, because the registry maps successUrl straight to
		// the view named success.
		registry.addViewController(successUrl).setViewName("success");
	}

	/**
	 * The login page; a failed form login reaches it as a POST, with the failure in the request.
	 */
	@Bean
	public HandlerMapping loginViewMapping() {
		ParameterizableViewController login = new ParameterizableViewController();
		login.setViewName("login");
		// Any other method, such as PUT, is refused by the controller's method check.
		login.setSupportedMethods("GET", "HEAD", "POST");
		SimpleUrlHandlerMapping mapping = new SimpleUrlHandlerMapping();
		mapping.setUrlMap(Collections.singletonMap(loginUrl, login));
		// Order 0 puts this mapping among the first consulted, since lower order values are tried
		// earlier.
		mapping.setOrder(0);
		return mapping;
	}

	/**
	 * Hands the logged-in user to SessionUser on each request, so business logs record who acted, and
	 * clears it when the request ends.
	 */
	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(new HandlerInterceptor() {
			@Override
			public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
				Subject subject = SecurityUtils.getSubject();
				// Users who are only remembered or anonymous fail isAuthenticated, so SessionUser
				// stays unset for them. The instanceof check keeps the cast below from failing on
				// other principal types.
				if (subject.isAuthenticated() && subject.getPrincipal() instanceof Principal) {
					Principal principal = (Principal) subject.getPrincipal();
					Map<String, Object> user = new HashMap<String, Object>();
					user.put("userId", principal.getId());
					user.put("userName", principal.getLoginName());
					// loginDate is the session's start time, while operDate is the time of this
					// request.
					user.put("loginDate", subject.getSession().getStartTimestamp());
					user.put("operDate", new Date());
					SessionUser.setCurrentSessionUser(user);
				}
				// This always returns true, so the interceptor never stops a request and Spring
				// always runs afterCompletion for it.
				return true;
			}

			@Override
			public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
				SessionUser.setCurrentSessionUser(null);
			}
		});
	}
}
