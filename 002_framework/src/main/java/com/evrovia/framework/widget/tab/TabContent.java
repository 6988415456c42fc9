/*
 * Wraps a group of tab content panes. It merges a Velocity prefix template at the start tag and a
 * suffix template at the end tag, neither with context values. The body is written in between to
 * the writer of the page context stored by setPageContext.
 */
package com.evrovia.framework.widget.tab;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class  TabContent extends BodyTagSupport{
	private static final long    serialVersionUID                = 2867236070629560051L;

	private static final String  SCRIPT_TAB_CONTENT_PREFIX     = "template/tab/tabContentPrefix.vm";
	private static final String  SCRIPT_TAB_CONTENT_SUFFIX     = "template/tab/tabContentSuffix.vm";

	private PageContext          pageContext;
	
	@Override
	public int doStartTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_TAB_CONTENT_PREFIX, pageContext.getOut());
		
		// EVAL_BODY_INCLUDE writes the body directly to the page writer, between prefix and
		// suffix.
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {
        // Runs after the body and closes the wrapper output.
        VelocityUtil.merge(null, SCRIPT_TAB_CONTENT_SUFFIX, pageContext.getOut());
        return EVAL_BODY_INCLUDE;
    }
	
	/**
	 * Must be set by the container before doStartTag, since both merges read its writer.
	 */
	public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

}
