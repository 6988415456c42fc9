package com.evrovia.framework.shiro.web;

import org.apache.shiro.web.mgt.DefaultWebSecurityManager;

/**
 * 扩展shiro WebSecurityManager
 */
public class WebSecurityManager extends DefaultWebSecurityManager {

}
