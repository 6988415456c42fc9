package com.evrovia.framework.shiro;

/**
 * Shiro过滤器工厂：过滤器链、登录、成功与未授权地址由配置给出
 */
public class ShiroFilterFactoryBean extends org.apache.shiro.spring.web.ShiroFilterFactoryBean {
}
