/*
 * Keeps the ApplicationContext that Spring hands to this component in a static field, so code
 * outside Spring can look up beans by name.
 */
package com.evrovia.framework.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 以静态方式取得Spring的ApplicationContext及其中的Bean
 */
@Component
public class SpringContextHolder implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		// Until Spring has called this method, the field is null and getBean throws
		// NullPointerException. A later call replaces the stored context.
		SpringContextHolder.applicationContext = applicationContext;
	}

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public static Object getBean(String name) {
		return applicationContext.getBean(name);
	}
}
