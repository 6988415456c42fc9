/*
 * Wraps a tab panel. It merges a Velocity prefix template at the start tag and a suffix template
 * at the end tag, neither with context values. The body is written in between to the writer of the
 * page context stored by setPageContext.
 */
package com.evrovia.framework.widget.tab;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class TabPanel extends BodyTagSupport{

	private static final long    serialVersionUID                = 6590057414488445111L;

	private static final String  SCRIPT_TAB_PANEL_PREFIX     = "template/tab/tabPanelPrefix.vm";
	private static final String  SCRIPT_TAB_PANEL_SUFFIX     = "template/tab/tabPanelSuffix.vm";

	private PageContext          pageContext;


	@Override
	public int doStartTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_TAB_PANEL_PREFIX, pageContext.getOut());
		
		// EVAL_BODY_INCLUDE puts the body output directly between the prefix and suffix.
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {
        // Runs after the body and closes the panel output.
        VelocityUtil.merge(null, SCRIPT_TAB_PANEL_SUFFIX, pageContext.getOut());
        return EVAL_BODY_INCLUDE;
    }
	
	/**
	 * The container calls this before doStartTag. Its writer is the target of both merges.
	 */
	public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

}
