/*
 * Emits the script for linked drop-down selects by merging a single template with an empty
 * Velocity context; it takes no attributes and always skips its body.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 联动下拉框事件
 */
public class ContinuousSelectActionTag extends TagSupport {

	private static final long serialVersionUID = -618288397406060050L;
	private static final String SCRIPT_CONTINUOU_SELECT_ACTION = "template/form/continuousSelect/continuousSelectAction.vm";

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		VelocityUtil.merge(context, SCRIPT_CONTINUOU_SELECT_ACTION, pageContext.getOut());
		return SKIP_BODY;
	}

}
