package com.evrovia.framework.widget.table;

import com.evrovia.framework.util.ButtonThemes;
import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * Renders one toolbar button. The button's body is written between the prefix and suffix
 * templates.
 */
public class DynamicTableToolButtonTag extends TagSupport {

	private static final long serialVersionUID = 3555075096248432770L;
	private final static String SCRIPT_DYNAMIC_TABLE_TOOLS_BUTTON_PREFIX = "template/table/dynamicTableToolButtonPrefix.vm";
	private final static String SCRIPT_DYNAMIC_TABLE_TOOLS_BUTTON_SUFFIX = "template/table/dynamicTableToolButtonSuffix.vm";
	// 页面上下文
	private PageContext pageContext;
	// 组件样式
	private String css = "";
	// 按钮主题
	private String theme = "";
	// 事件
	private String event;
	// 内置样式
	private String style = "";
	// 标题
	private String title = "";
	
	
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// 主题
		context.put("theme", ButtonThemes.getThemeStyle(theme));
		// css
		context.put("css", css);
		// 样式
		context.put("style", style);
		// 事件
		context.put("event", event);
		// 标题
		context.put("title", title);
		
		VelocityUtil.merge(context, SCRIPT_DYNAMIC_TABLE_TOOLS_BUTTON_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * The suffix is merged with a null context, so it must not depend on the button's values.
	 */
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_DYNAMIC_TABLE_TOOLS_BUTTON_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}
	
	/**
	 * @return the pageContext
	 */
	public PageContext getPageContext() {
		return pageContext;
	}

	/**
	 * @param pageContext
	 *            the pageContext to set
	 */
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	/**
	 * @return the css
	 */
	public String getCss() {
		return css;
	}

	/**
	 * @param css
	 *            the css to set
	 */
	public void setCss(String css) {
		this.css = css;
	}

	/**
	 * @return the style
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * @param style
	 *            the style to set
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * @return the theme
	 */
	public String getTheme() {
		return theme;
	}

	/**
	 * @param theme
	 *            the theme to set
	 */
	public void setTheme(String theme) {
		this.theme = theme;
	}

	/**
	 * @return the event
	 */
	public String getEvent() {
		return event;
	}

	/**
	 * @param event
	 *            the event to set
	 */
	public void setEvent(String event) {
		this.event = event;
	}

	/**
	 * @param title 
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

}
