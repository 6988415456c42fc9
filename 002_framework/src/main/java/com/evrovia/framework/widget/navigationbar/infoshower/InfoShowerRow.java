/*
 * Wraps its body between two templates. doStartTag merges the prefix template into the page
 * writer, the body is included without buffering, and doEndTag merges the suffix template, giving
 * prefix, body, suffix. Neither merge gets a context.
 */
package com.evrovia.framework.widget.navigationbar.infoshower;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class InfoShowerRow extends BodyTagSupport {
	
	private static final long serialVersionUID = 9088141673562636451L;
	private final String SCRIPT_INFO_SHOWER_ROW_PREFIX = "template/navigationbar/infoshower/infoshowerrowPrefix.vm";
	private final String SCRIPT_INFO_SHOWER_ROW_SUFFIX = "template/navigationbar/infoshower/infoshowerrowSuffix.vm";
	private PageContext pageContext;

	@Override
	public int doStartTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_INFO_SHOWER_ROW_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_INFO_SHOWER_ROW_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Stores the page context that both tag methods write through, so it must be called before
	 * doStartTag.
	 */
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

}
