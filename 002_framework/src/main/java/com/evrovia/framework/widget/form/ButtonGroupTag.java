/*
 * Wraps a group of buttons in markup whose class is chosen by one flag. doStartTag puts a single
 * "class" value into a fresh context and merges the prefix template. The body is included as is,
 * and doEndTag closes the wrapper by merging the suffix template with no context.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 按钮group标签
 */
public class ButtonGroupTag extends TagSupport {

	private static final long serialVersionUID = 5068416209645931275L;
	private static final String BUTTON_GROUP_PREFIX = "template/button/buttonGroupPrefix.vm";
	private static final String BUTTON_GROUP_SUFFIX = "template/button/buttonGroupSubffix.vm";

	/**
	 * 是否是容器
	 */
	private Boolean container = true;

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// container defaults to true, which gives the container class; setting it to false
		// switches to the group class.
		if (container) {
			context.put("class", "layui-btn-container");
		} else {
			context.put("class", "layui-btn-group");
		}
		VelocityUtil.merge(context, BUTTON_GROUP_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, BUTTON_GROUP_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	public void setContainer(Boolean container) {
		this.container = container;
	}
}
