/*
 * Renders a named cell whose context carries no infovalue key. doStartTag turns the name, the red
 * flag and the four span attributes into a Velocity context and merges the prefix template into
 * the page writer. The body is then written unbuffered, and doEndTag closes with the suffix
 * template. The page context must be stored before doStartTag.
 */
package com.evrovia.framework.widget.navigationbar.infoshower;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class InfoShowerEmpty extends BodyTagSupport {
	
	private static final long serialVersionUID = -1492466064430953413L;
	private final String SCRIPT_INFO_SHOWER_EMPTY_PREFIX = "template/navigationbar/infoshower/infoshoweremptyPrefix.vm";
	private final String SCRIPT_INFO_SHOWER_EMPTY_SUFFIX = "template/navigationbar/infoshower/infoshoweremptySuffix.vm";
	private PageContext pageContext;
	private String infoname;// 标签名称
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
		// A null, empty or whitespace-only name becomes Boolean false, so the key is always
		// present; "" and "   " both give false.
		if (StringUtils.isNotBlank(infoname)) {
			context.put("infoname", infoname);
		} else {
			context.put("infoname", false);
		}
		if (red) {
			context.put("red", red);
		} else {
			context.put("red", false);
		}
		// Spans left at the int default 0 become 1, while any nonzero value, a negative one
		// included, is passed as given; for example colspan=2 stays 2.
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
		VelocityUtil.merge(context, SCRIPT_INFO_SHOWER_EMPTY_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {
		// The suffix is merged without a context, so it cannot read the attribute values.
		VelocityUtil.merge(null, SCRIPT_INFO_SHOWER_EMPTY_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

}
