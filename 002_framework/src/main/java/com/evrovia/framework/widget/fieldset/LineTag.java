package com.evrovia.framework.widget.fieldset;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

/**
 * <p>Title: LineTag</p>
 * <p>Description: 用于在容器标签中添加分割线</p>
 */
public class LineTag extends TagSupport{

	private static final long serialVersionUID = 5559001483726017705L;

	private static final String LINE_TEMPLATE_PATH = "template/fieldset/line.vm";

	private String color;


	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// only the supported colours are passed through, anything else falls back to gray
		if (StringUtils.isNotBlank(color) && (StringUtils.equals(color, "red") || StringUtils.equals(color, "orange") ||
				StringUtils.equals(color, "green") || StringUtils.equals(color, "cyan") ||
				StringUtils.equals(color, "blue") || StringUtils.equals(color, "black"))) {
			context.put("color", color);
		}else {
			// The check is case-sensitive, so "Red" or " red" also fall back to gray.
			context.put("color", "gray");
		}
		VelocityUtil.merge(context, LINE_TEMPLATE_PATH, pageContext.getOut());
		// TagSupport.doStartTag returns SKIP_BODY, so anything nested inside the tag is dropped;
		// the line is a single template with no end part.
		return super.doStartTag();
	}

	/**
	 * @param color the color to set
	 */

	public void setColor(String color) {
		this.color = color;
	}



}
