package com.evrovia.framework.shiro.filter;

import org.apache.shiro.web.filter.authc.LogoutFilter;

/**
 * 注销过滤器：注销当前用户并转向首页
 */
public class SystemLogoutFilter extends LogoutFilter {
}
