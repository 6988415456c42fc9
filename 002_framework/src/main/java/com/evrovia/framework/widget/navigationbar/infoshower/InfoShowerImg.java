/*
 * Emits an image fragment. doStartTag puts src into a Velocity context, or Boolean false when src
 * is blank or null, and merges a single template into the page writer. The body follows
 * unbuffered, and doEndTag writes nothing, so there is no closing template.
 */
package com.evrovia.framework.widget.navigationbar.infoshower;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class InfoShowerImg extends BodyTagSupport {
	
	private static final long serialVersionUID = -1843935113804100820L;
	private final String SCRIPT_INFO_SHOWER_IMG_PREFIX = "template/navigationbar/infoshower/infoshowerimgPrefix.vm";
	private PageContext pageContext;
	private String src;

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// A src of "  " counts as blank and yields false. A non-blank src is passed unchanged.
		if (StringUtils.isNotBlank(src)) {
			context.put("src", src);
		} else {
			context.put("src", false);
		}
		VelocityUtil.merge(context, SCRIPT_INFO_SHOWER_IMG_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

}
