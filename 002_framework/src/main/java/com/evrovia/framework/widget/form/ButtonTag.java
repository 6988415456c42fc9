/*
 * Renders one button by opening it with a prefix template, letting the tag body through as its
 * content, and closing it with a suffix template. doStartTag collects every attribute into a fresh
 * Velocity context before the prefix merge. Theme and size are not passed raw but go through
 * ButtonThemes lookups. Unset attributes fall back to the field defaults (type "button", empty
 * method and title) or go in as null.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.ButtonThemes;
import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 按钮标签
 */
public class ButtonTag extends TagSupport {

	private static final long serialVersionUID = 754369939845691841L;
	private static final String BUTTON_PREFIX = "template/button/buttonPrefix.vm";
	private static final String BUTTON_SUFFIX = "template/button/buttonSubffix.vm";

	/**
	 * 是否有圆角
	 */
	private Boolean radius;
	/**
	 * 主題
	 */
	private String theme;
	/**
	 * 大小
	 */
	private String size;
	/**
	 * 文本
	 */
	private String method = "";
	/**
	 * 标题
	 */
	private String title = "";
	/**
	 * 类型(button,reset,submit)
	 */
	private String type = "button";
	/**
	 * id
	 */
	private String id;
	/**
	 * 其他
	 */
	private String other;

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// A null radius counts as false, so the radius key always holds a string: either the
		// radius class or an empty string.
		if (radius != null && radius) {
			context.put("radius", "layui-btn-radius");
		} else {
			context.put("radius", "");
		}
		// The raw theme and size attributes never reach the template; only what ButtonThemes
		// returns for them does.
		context.put("theme", ButtonThemes.getThemeStyle(theme));
		context.put("size", ButtonThemes.getThemeSize(size));
		context.put("method", method);
		context.put("title", title);
		context.put("type", type);
		context.put("id", id);
		context.put("other", other);
		VelocityUtil.merge(context, BUTTON_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, BUTTON_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	public void setRadius(Boolean radius) {
		this.radius = radius;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOther(String other) {
		this.other = other;
	}
}
