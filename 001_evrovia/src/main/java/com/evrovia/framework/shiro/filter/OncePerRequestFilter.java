/*
 * A Shiro once-per-request filter whose only work is to pass the request and response on,
 * unchanged, to the rest of the chain.
 */
package com.evrovia.framework.shiro.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 直接将请求交给过滤器链继续处理
 */
public class OncePerRequestFilter extends org.apache.shiro.web.servlet.OncePerRequestFilter {

	@Override
	protected void doFilterInternal(ServletRequest request, ServletResponse response, FilterChain chain)
			throws ServletException, IOException {
		chain.doFilter(request, response);
	}

}
