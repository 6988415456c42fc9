/*
 * Renders an accordion container. The start tag merges id, isAccordion and style into the prefix
 * template, the nested content follows it, and the end tag writes the suffix template to close the
 * container.
 */
package com.evrovia.framework.widget.accordion;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

public class AccordionPanel extends TagSupport {
	private static final long serialVersionUID = 4208945877663746631L;
	
	private static final String ACCORDION_PANEL_PREFIX = "template/accordion/accordionPanelPrefix.vm";
	private static final String ACCORDION_PANEL_SUBFFIX = "template/accordion/accordionPanelSubffix.vm";
	private String id;
	/**
	 * id and style stay null unless the page sets them, but isAccordion defaults to true.
	 */
	private Boolean isAccordion = true;
	private String style;
	
	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		context.put("id", id);
		context.put("isAccordion", isAccordion);
		context.put("style", style);
		VelocityUtil.merge(context, ACCORDION_PANEL_PREFIX, pageContext.getOut());
		// EVAL_BODY_INCLUDE writes the nested content straight after the prefix output, before
		// doEndTag adds the suffix.
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, ACCORDION_PANEL_SUBFFIX, pageContext.getOut());
		return TagSupport.EVAL_BODY_INCLUDE;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public void setIsAccordion(Boolean isAccordion) {
		this.isAccordion = isAccordion;
	}

	public void setStyle(String style) {
		this.style = style;
	}

}
