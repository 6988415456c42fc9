/*
 * Wraps its JSP body in a grid container by rendering a prefix template before the body and a
 * suffix template after it. Both templates are merged with a null context, so the tag takes no
 * attributes and its output never varies.
 */
package com.evrovia.framework.widget.grid;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * 网格容器
 *
 */
public class GridContainerTag extends BodyTagSupport {

	private static final long serialVersionUID = -396114841309872462L;
	private static final String GRIDCONTAINER_PREFIX = "template/grid/gridContainerPrefix.vm";
	private static final String GRIDCONTAINER_SUFFIX = "template/grid/gridContainerSuffix.vm";

	@Override
	public int doStartTag() throws JspException {
		
		VelocityUtil.merge(null, GRIDCONTAINER_PREFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, GRIDCONTAINER_SUFFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

}
