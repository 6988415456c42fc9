/*
 * Renders one information cell as a JSP body tag. doStartTag builds a Velocity context from the
 * tag attributes, filling in defaults for blank or zero values, and merges the prefix template
 * into the page writer. The tag body is then written straight to the same writer, and doEndTag
 * merges the suffix template, so the output is prefix, body, suffix. setPageContext must run
 * before doStartTag, because both tag methods write through the stored page context.
 */
package com.evrovia.framework.widget.navigationbar.infoshower;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class InfoShower extends BodyTagSupport {
	
	private static final long serialVersionUID = -3900467266145956586L;
	/**
	 * The prefix is merged with the attribute context and the suffix with none, so only the prefix
	 * can use the attribute values.
	 */
	private final String SCRIPT_INFO_SHOWER_PREFIX = "template/navigationbar/infoshower/infoshowerPrefix.vm";
	private final String SCRIPT_INFO_SHOWER_SUFFIX = "template/navigationbar/infoshower/infoshowerSuffix.vm";
	private PageContext pageContext;
	private String infoname;// 标签名称
	private String infovalue;// 标签值
	private boolean red;// 字体是否标红
	private int rowspan;// 跨行
	private int colspan;// 跨列
	private int labelrowspan;// 标签跨行
	private int labelcolspan;// 标签跨列

	public String getInfoname() {
		return infoname;
	}

	public void setInfoname(String infoname) {
		this.infoname = infoname;
	}

	public String getInfovalue() {
		return infovalue;
	}

	public void setInfovalue(String infovalue) {
		this.infovalue = infovalue;
	}

	public boolean isRed() {
		return red;
	}

	public void setRed(boolean red) {
		this.red = red;
	}

	public int getRowspan() {
		return rowspan;
	}

	public void setRowspan(int rowspan) {
		this.rowspan = rowspan;
	}

	public int getColspan() {
		return colspan;
	}

	public void setColspan(int colspan) {
		this.colspan = colspan;
	}

	public int getLabelrowspan() {
		return labelrowspan;
	}

	public void setLabelrowspan(int labelrowspan) {
		this.labelrowspan = labelrowspan;
	}

	public int getLabelcolspan() {
		return labelcolspan;
	}

	public void setLabelcolspan(int labelcolspan) {
		this.labelcolspan = labelcolspan;
	}

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// A null or blank name is stored as Boolean false rather than left out, so every key has a
		// value; for example "  " becomes false.
		if (StringUtils.isNotBlank(infoname)) {
			context.put("infoname", infoname);
		} else {
			context.put("infoname", false);
		}
		if (StringUtils.isNotBlank(infovalue)) {
			context.put("infovalue", infovalue);
		} else {
			context.put("infovalue", "");
		}
		if (red) {
			context.put("red", red);
		} else {
			context.put("red", false);
		}
		// Only zero, the int default for an attribute never set, is replaced by 1. A set value
		// such as 3 stays 3, and a negative value passes through unchanged.
		if (colspan != 0) {
			context.put("colspan", colspan);
		} else {
			context.put("colspan", 1);
		}
		if (rowspan != 0) {
			context.put("rowspan", rowspan);
		} else {
			context.put("rowspan", 1);
		}
		if (labelcolspan != 0) {
			context.put("labelcolspan", labelcolspan);
		} else {
			context.put("labelcolspan", 1);
		}
		if (labelrowspan != 0) {
			context.put("labelrowspan", labelrowspan);
		} else {
			context.put("labelrowspan", 1);
		}
		VelocityUtil.merge(context, SCRIPT_INFO_SHOWER_PREFIX, pageContext.getOut());
		// EVAL_BODY_INCLUDE writes the body to the output without buffering, so it lands between
		// the prefix and suffix templates.
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_INFO_SHOWER_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

}
