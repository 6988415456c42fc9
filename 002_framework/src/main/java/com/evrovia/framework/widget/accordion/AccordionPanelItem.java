/*
 * Renders one accordion item. The start tag merges the title and the isShow flag into the item
 * prefix template, the body is written after it, and the end tag closes the item with the suffix
 * template.
 */
package com.evrovia.framework.widget.accordion;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

public class AccordionPanelItem extends TagSupport {
	private static final long serialVersionUID = 1947344424309692927L;
	private static final String ACCORDION_PANEL_ITEM_PREFIX = "template/accordion/accordionPanelItemPrefix.vm";
	private static final String ACCORDION_PANEL_ITEM_SUBFFIX = "template/accordion/accordionPanelItemSubffix.vm";
	private String title;
	/**
	 * Defaults to false, so the template receives false unless the page sets the attribute.
	 */
	private Boolean isShow = false;
	
	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		context.put("title", title);
		context.put("isShow", isShow);
		VelocityUtil.merge(context, ACCORDION_PANEL_ITEM_PREFIX, pageContext.getOut());
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, ACCORDION_PANEL_ITEM_SUBFFIX, pageContext.getOut());
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIsShow(Boolean isShow) {
		this.isShow = isShow;
	}

}
