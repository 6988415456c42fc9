/*
 * Writes the fixed utilities template with no parameters and returns SKIP_BODY, so anything placed
 * inside the tag is dropped.
 */
package com.evrovia.framework.widget;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class UtilsTag extends TagSupport {
	private static final long serialVersionUID = 369502116458032976L;
	
	private static final String UTILS_PATH = "template/utils.vm";

	@Override
	public int doStartTag() throws JspException {
		VelocityUtil.merge(null, UTILS_PATH, pageContext.getOut());
		return TagSupport.SKIP_BODY;
	}
	
	
}
