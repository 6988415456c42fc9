/*
 * Wraps its JSP body in a grid row. doStartTag renders a prefix template with a column spacing and
 * an inline style, the body follows, and doEndTag renders a suffix template with no context.
 */
package com.evrovia.framework.widget.grid;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.velocity.VelocityContext;

/**
 * rowTag
 *
 */
public class GridRowTag extends BodyTagSupport {

	private static final long serialVersionUID = -396114841309872462L;
	private static final String GRIDROW_PREFIX = "template/grid/gridRowPrefix.vm";
	private static final String GRIDROW_SUFFIX = "template/grid/gridRowSuffix.vm";
	/** 列间距 **/
	private Integer colSpace;
	/** 样式**/
	private String style="margin-top:5px;";

	public Integer getColSpace() {
		return colSpace;
	}

	public void setColSpace(Integer colSpace) {
		this.colSpace = colSpace;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// Null or non-positive spacing becomes 0, so both -3 and null give 0, while 10 passes
		// through as 10.
		if (this.colSpace != null && this.colSpace > 0) {
			context.put("colSpace", this.colSpace);
		} else {
			context.put("colSpace", 0);
		}
		// style is passed as is, and stays "margin-top:5px;" unless setStyle is called.
		context.put("style", this.style);
		VelocityUtil.merge(context, GRIDROW_PREFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, GRIDROW_SUFFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

}
