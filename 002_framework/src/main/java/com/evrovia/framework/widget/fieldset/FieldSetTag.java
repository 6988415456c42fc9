/*
 * Renders a bordered field container whose title, colour and style come from tag attributes. The
 * start tag loads these into a Velocity context and merges the prefix template. The body is then
 * included, and the end tag merges the suffix template with a null context. The colour goes
 * through ColorStyle.getColor before it reaches the template.
 */
package com.evrovia.framework.widget.fieldset;

import com.evrovia.framework.util.ColorStyle;
import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

/**
 * <p>
 * Title: FieldSetTag
 * </p>
 * <p>
 * Description: 创建带边框的域容器
 * </p>
 */
public class FieldSetTag extends TagSupport {

	private static final long serialVersionUID = -916515467291834670L;

	private static final String FIELDSET_PREFIX = "template/fieldset/fieldSetPrefix.vm";

	private static final String FIELDSET_SUBFFIX = "template/fieldset/fieldSetSubffix.vm";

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
		// The title is put without a blank check, unlike style below.
		context.put("title", title);
		context.put("color", ColorStyle.getColor(color));
		// A blank or missing style becomes an empty string, so the template always has a style
		// value; for example, style="  " yields "".
		if (StringUtils.isNotBlank(style)) {
			context.put("style", style);
		} else {
			context.put("style", "");
		}
		VelocityUtil.merge(context, FIELDSET_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, FIELDSET_SUBFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * @param title
	 *            the title to set
	 */

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param style
	 *            the style to set
	 */

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * @param color
	 *            the color to set
	 */

	public void setColor(String color) {
		this.color = color;
	}

}
