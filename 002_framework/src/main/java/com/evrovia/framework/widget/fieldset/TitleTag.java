/*
 * Writes one title element into the enclosing container from a single Velocity template. The
 * template is filled with the title, a colour mapped through ColorStyle.getColor, and an inline
 * style. All output happens in doStartTag, and there is no end-tag template.
 */
package com.evrovia.framework.widget.fieldset;

import com.evrovia.framework.util.ColorStyle;
import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

/**
 * <p>Title: TitleTag</p>
 * <p>Description: 在容器中添加标题</p>
 */
public class TitleTag extends TagSupport{

	private static final long serialVersionUID = -7362474975685317155L;

	private static final String TITEL_TEMPLATE_PATH = "template/fieldset/title.vm";

	private String title;

	private String style;

	private String color;

	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		context.put("title", title);
		context.put("color", ColorStyle.getColor(color));
		if (StringUtils.isNotBlank(style)) {
			context.put("style", style);
		}else {
			// A blank style falls back to an empty string, the same rule FieldSetTag uses.
			context.put("style", "");
		}
		VelocityUtil.merge(context, TITEL_TEMPLATE_PATH, pageContext.getOut());
		// TagSupport.doStartTag returns SKIP_BODY, so any content nested in this tag is not
		// rendered.
		return super.doStartTag();
	}

	/**
	 * @param title the title to set
	 */

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param style the style to set
	 */

	public void setStyle(String style) {
		this.style = style;
	}


	/**
	 * @param color the color to set
	 */

	public void setColor(String color) {
		this.color = color;
	}

}
