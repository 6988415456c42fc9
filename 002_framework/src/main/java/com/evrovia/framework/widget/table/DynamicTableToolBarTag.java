/*
 * Renders a table toolbar. doStartTag merges the prefix Velocity template with the bound id, the
 * body is included as is, and doEndTag merges the suffix template with no context. Both write to
 * the page context held in this class's own field.
 */
package com.evrovia.framework.widget.table;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * table.toolbar
 * 
 */
public class DynamicTableToolBarTag extends TagSupport {

	private static final long serialVersionUID = -8192402344178534656L;
	private final static String SCRIPT_DYNAMIC_TABLE_TOOLS_PREFIX = "template/table/dynamicTableToolBarPrefix.vm";
	private final static String SCRIPT_DYNAMIC_TABLE_TOOLS_SUFFIX = "template/table/dynamicTableToolBarSuffix.vm";

	/**
	 * setPageContext fills this field, not the inherited one, and both merges read it, so it must
	 * be set before doStartTag runs.
	 */
	private PageContext pageContext;

	/*************************属性*************************/

	/**
	 * 绑定id
	 */
	private String id;
	

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param pageContext
	 *            the pageContext to set
	 */
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	/**
	 * @return the pageContext
	 */
	public PageContext getPageContext() {
		return pageContext;
	}

	@Override
	public int doStartTag() throws JspException {
		// When the id attribute is not given, the field stays null and is passed to the template
		// as null.
		VelocityContext context = new VelocityContext();
		// id
		context.put("id", id);
		VelocityUtil.merge(context, SCRIPT_DYNAMIC_TABLE_TOOLS_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_DYNAMIC_TABLE_TOOLS_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

}
