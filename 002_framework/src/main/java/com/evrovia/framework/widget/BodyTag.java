/*
 * Wraps the tag body between two fixed templates: the prefix is written before the body is
 * evaluated and the suffix after it. Neither template gets any parameters.
 */
package com.evrovia.framework.widget;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class BodyTag extends TagSupport {
	private static final long serialVersionUID = -1453152659472001633L;
	private static final String SCRIPT_BODY_PREFIX = "template/body/bodyPrefix.vm";
	private static final String SCRIPT_BODY_SUFFIX = "template/body/bodySuffix.vm";
	
	@Override
	public int doStartTag() throws JspException {
		// Output goes straight to the page's writer, so the prefix lands exactly where the tag
		// opens.
		VelocityUtil.merge(null, SCRIPT_BODY_PREFIX, pageContext.getOut());
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_BODY_SUFFIX, pageContext.getOut());
		return TagSupport.EVAL_BODY_INCLUDE;
	}

}
