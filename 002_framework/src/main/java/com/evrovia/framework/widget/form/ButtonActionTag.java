/*
 * Wraps a button action's body between two Velocity templates: doStartTag merges the prefix
 * template with an empty context and lets the body through, then doEndTag merges the suffix
 * template with a null context, so the body's output sits between the two.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 按钮事件标签
 */
public class ButtonActionTag extends TagSupport {

	private static final long serialVersionUID = -8173022688433211129L;
	private static final String BUTTON_ACTION_PREFIX = "template/button/buttonActionPrefix.vm";
	private static final String BUTTON_ACTION_SUFFIX = "template/button/buttonActionSubffix.vm";

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		VelocityUtil.merge(context, BUTTON_ACTION_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, BUTTON_ACTION_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

}
