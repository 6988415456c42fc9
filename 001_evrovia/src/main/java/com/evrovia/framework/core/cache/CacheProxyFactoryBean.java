/*
 * Subclasses Spring's ProxyFactoryBean without adding behavior; it declares only a
 * serialVersionUID.
 */
package com.evrovia.framework.core.cache;

import org.springframework.aop.framework.ProxyFactoryBean;

public class CacheProxyFactoryBean extends ProxyFactoryBean {

	/**
	 * 唯一标识符 
	 */
	private static final long serialVersionUID = 5504524003477489267L;

}
