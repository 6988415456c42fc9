/*
 * Writes one templated fragment carrying the infoTips text. doStartTag puts the text into a
 * Velocity context, or Boolean false when it is blank or null, and merges one template into the
 * page writer. The body then follows unbuffered, and doEndTag writes nothing, so there is no
 * closing template.
 */
package com.evrovia.framework.widget.navigationbar.infoshower;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class InfoTips extends BodyTagSupport {
	
	private static final long serialVersionUID = 2446001419228073574L;
	private final String TIPS_PATH = "template/navigationbar/infoshower/infoTips.vm";
	private String infoTips;
	private PageContext pageContext;

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// Whitespace-only text such as " " counts as blank and becomes false, the same as null.
		if (StringUtils.isNotBlank(infoTips)) {
			context.put("infoTips", infoTips);
		} else {
			context.put("infoTips", false);
		}
		VelocityUtil.merge(context, TIPS_PATH, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	public String getInfoTips() {
		return infoTips;
	}

	public void setInfoTips(String infoTips) {
		this.infoTips = infoTips;
	}
	
}
