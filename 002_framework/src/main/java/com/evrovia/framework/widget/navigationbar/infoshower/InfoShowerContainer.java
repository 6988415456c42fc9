/*
 * Wraps its body between two fixed Velocity templates. doStartTag merges the prefix into the page
 * writer, the body is included unbuffered, and doEndTag merges the suffix. Neither merge is given
 * a context, so the output does not depend on any attribute.
 */
package com.evrovia.framework.widget.navigationbar.infoshower;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class InfoShowerContainer extends BodyTagSupport {
	
	private static final long serialVersionUID = 1683444285468622174L;
	private final String SCRIPT_INFO_SHOWER_CONTAINER_PREFIX = "template/navigationbar/infoshower/infoshowerContainerPrefix.vm";
	private final String SCRIPT_INFO_SHOWER_CONTAINER_SUFFIX = "template/navigationbar/infoshower/infoshowerContainerSuffix.vm";
	private PageContext pageContext;

	/**
	 * This relies on setPageContext having stored the page context first, as the container does
	 * before any tag method.
	 */
	@Override
	public int doStartTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_INFO_SHOWER_CONTAINER_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_INFO_SHOWER_CONTAINER_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	
}
